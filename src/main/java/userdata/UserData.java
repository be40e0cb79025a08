package userdata;

/**
 * User data waiting to be sent with the next request; cleared once sent.
 */
public final class UserData {
    /**
     * Volatile, so a value set on one thread is seen by the thread that sends it.
     */
    private static volatile String userData;

    public static String getUserData() {
        return userData;
    }

    public static void setUserData(String data) {
        userData = data;
    }

    public static void onUserDataSent() {
        userData = null;
    }
}

// Stand-in for the outside mediation SDK's user info.
package com.fyber.fairbid.user;

public final class UserInfo {
    private static volatile String userId;

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}

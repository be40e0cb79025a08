package ads.mediation;

public final class IntUtils {

    // Turns a one-based value into a zero-based one; zero is rejected
    public static int decrementNonZero(int x) {
        if (x == 0) {
            // throw null raises NullPointerException. For example, 1 gives 0 and -1 gives -2.
            throw null;
        } else {
            return x - 1;
        }
    }

}

/*
 * notEmpty is true only for a non-null string of length one or more.
 */
package util;

public final class Strings {
    public static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}

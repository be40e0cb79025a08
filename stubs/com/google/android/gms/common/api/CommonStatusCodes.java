// Stand-in for Google Play services' CommonStatusCodes (play-services-base), which cannot be had here.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int NETWORK_ERROR = 7;
    public static final int CANCELED = 16;

    static String name(int code) {
        return code == CANCELED ? "CANCELED" : code == NETWORK_ERROR ? "NETWORK_ERROR" : "ERROR";
    }
}

// Stand-in for Google Mobile Ads' load error; its codes are AdRequest's.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

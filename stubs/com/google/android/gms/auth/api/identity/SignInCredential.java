// Stand-in for Google Identity sign-in (play-services-auth), which cannot be had here.
package com.google.android.gms.auth.api.identity;

public class SignInCredential {
    private final String displayName;
    private final String googleIdToken;

    SignInCredential(String displayName, String googleIdToken) {
        this.displayName = displayName;
        this.googleIdToken = googleIdToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}

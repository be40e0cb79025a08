// Stand-in for the legacy Google sign-in (play-services-auth), which cannot be had here.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.auth.api.identity.Identity;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return Identity.signInScreen(activity);
    }
}

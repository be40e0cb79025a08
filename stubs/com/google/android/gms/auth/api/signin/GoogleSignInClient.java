// Stand-in for the legacy Google sign-in (play-services-auth), which cannot be had here.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.auth.api.identity.Identity;

/**
 * Unlike Play services' client, it offers no silentSignIn, signOut or revokeAccess.
 */
public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Identity.requestedAudience = options.serverClientId;
        return Identity.signInScreen(activity);
    }
}

// Stand-in for Google Identity sign-in (play-services-auth): One-Tap finds the accounts that signed in before on this
// device (kept in the app's preferences), the sign-in screen is answered by a test.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SignInClient {
    private final Activity activity;

    SignInClient(Activity activity) {
        this.activity = activity;
    }

    private SharedPreferences deviceAccounts() {
        return activity.getSharedPreferences("com.google.android.gms.signin", Activity.MODE_PRIVATE);
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        // Accounts come from this app's own preferences, filled by each sign-in below, not from
        // the device's Google accounts.
        if (deviceAccounts().getStringSet("accounts", Collections.emptySet()).isEmpty()) {
            return Tasks.forException(new ApiException(CommonStatusCodes.CANCELED));
        }
        Identity.requestedAudience = request.serverClientId;
        return Tasks.forResult(new BeginSignInResult(Identity.signInPendingIntent(activity)));
    }

    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        if (Identity.failNextSignInIntent) {
            Identity.failNextSignInIntent = false;
            return Tasks.forException(new ApiException(CommonStatusCodes.NETWORK_ERROR));
        }
        Identity.requestedAudience = request.serverClientId;
        return Tasks.forResult(Identity.signInPendingIntent(activity));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (data == null || data.getStringExtra(Identity.EXTRA_ID) == null) {
            throw new ApiException(CommonStatusCodes.CANCELED);
        }
        Set<String> accounts = new HashSet<>(deviceAccounts().getStringSet("accounts", Collections.emptySet()));
        accounts.add(data.getStringExtra(Identity.EXTRA_ID));
        deviceAccounts().edit().putStringSet("accounts", accounts).apply();
        // The token is made locally with a local key, not issued by Google as in
        // play-services-auth.
        return new SignInCredential(data.getStringExtra(Identity.EXTRA_NAME), Identity.idTokenOf(data));
    }
}

// Stand-in for Google Identity sign-in (play-services-auth): One-Tap finds no saved account on this device, the sign-in screen is answered by a test.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    private final Activity activity;

    SignInClient(Activity activity) {
        this.activity = activity;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        return Tasks.forException(new ApiException(CommonStatusCodes.CANCELED));
    }

    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        return Tasks.forResult(Identity.signInPendingIntent(activity));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (data == null || data.getStringExtra(Identity.EXTRA_ID) == null) {
            throw new ApiException(CommonStatusCodes.CANCELED);
        }
        return new SignInCredential(data.getStringExtra(Identity.EXTRA_NAME), data.getStringExtra(Identity.EXTRA_TOKEN));
    }
}

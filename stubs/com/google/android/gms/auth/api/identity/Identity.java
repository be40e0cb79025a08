// Stand-in for Google Identity sign-in (play-services-auth): no Google accounts here; a test answers the sign-in screen with answer(...) as its result.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class Identity {
    static final String EXTRA_ID = "id", EXTRA_NAME = "displayName", EXTRA_EMAIL = "email", EXTRA_TOKEN = "idToken";

    private Identity() {}

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }

    /** The result data the sign-in screen returns when the user picks this account. */
    public static Intent answer(String id, String displayName, String email, String idToken) {
        return new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_NAME, displayName)
                .putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_TOKEN, idToken);
    }

    /** The account chooser screen that the sign-in intents open. */
    public static Intent signInScreen(Context context) {
        return new Intent("com.google.android.gms.auth.SIGN_IN").setPackage(context.getPackageName());
    }

    static PendingIntent signInPendingIntent(Context context) {
        return PendingIntent.getActivity(context, 0, signInScreen(context), PendingIntent.FLAG_IMMUTABLE);
    }
}

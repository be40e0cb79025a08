// Stand-in for Google Identity sign-in (play-services-auth): no Google accounts or servers here. A test answers the
// sign-in screen with answer(...) as its result; the stand-in then issues an ID token (RS256) for that account, signed by
// the key in id-token-key.p12, whose certificate the stand-in backend serves as Google's certs endpoint.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.google.api.client.auth.openidconnect.IdToken;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.webtoken.JsonWebSignature;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;

public final class Identity {
    static final String EXTRA_ID = "id", EXTRA_NAME = "displayName", EXTRA_EMAIL = "email", EXTRA_TOKEN = "idToken", EXTRA_PICTURE = "photoUrl";
    public static final String KEY_ID = "google-id-token";
    private static final String KEY_FILE = "stubs/com/google/android/gms/auth/api/identity/id-token-key.p12";
    private static final char[] KEY_PASSWORD = "standin".toCharArray();

    /** Set by a test: the next sign-in intent request fails, as it does without Play services. */
    public static boolean failNextSignInIntent;
    /** The server client id that the pending sign-in request names: the audience of the token it gets. */
    public static String requestedAudience;

    private Identity() {}

    /**
     * Only the Activity form is offered here; Google Identity also takes a Context.
     */
    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }

    /** The result data the sign-in screen returns when the user picks this account. */
    public static Intent answer(String id, String displayName, String email, String picture) {
        return new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_NAME, displayName)
                .putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PICTURE, picture);
    }

    /** The account chooser screen that the sign-in intents open. */
    public static Intent signInScreen(Context context) {
        return new Intent("com.google.android.gms.auth.SIGN_IN").setPackage(context.getPackageName());
    }

    static PendingIntent signInPendingIntent(Context context) {
        return PendingIntent.getActivity(context, 0, signInScreen(context), PendingIntent.FLAG_IMMUTABLE);
    }

    /** The ID token of the answered account: the answer's own, else one issued for the requested audience. */
    public static String idTokenOf(Intent answer) {
        if (answer.hasExtra(EXTRA_TOKEN)) return answer.getStringExtra(EXTRA_TOKEN);
        return idToken(requestedAudience, answer.getStringExtra(EXTRA_ID), answer.getStringExtra(EXTRA_NAME),
                answer.getStringExtra(EXTRA_EMAIL), answer.getStringExtra(EXTRA_PICTURE));
    }

    /** A Google ID token for [audience], valid for an hour, signed by the stand-in's key. */
    public static String idToken(String audience, String subject, String name, String email, String picture) {
        long now = System.currentTimeMillis() / 1000;
        IdToken.Payload payload = new IdToken.Payload().setIssuer("https://accounts.google.com").setAudience(audience)
                .setSubject(subject).setIssuedAtTimeSeconds(now).setExpirationTimeSeconds(now + 3600);
        payload.set("email", email);
        payload.set("name", name);
        if (picture != null) payload.set("picture", picture);
        try {
            return JsonWebSignature.signUsingRsaSha256((PrivateKey) keyStore().getKey(KEY_ID, KEY_PASSWORD),
                    GsonFactory.getDefaultInstance(), new JsonWebSignature.Header().setAlgorithm("RS256").setKeyId(KEY_ID), payload);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The keystore that holds the signing key and its certificate. */
    public static KeyStore keyStore() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_FILE)) {
            store.load(in, KEY_PASSWORD);
        }
        return store;
    }
}

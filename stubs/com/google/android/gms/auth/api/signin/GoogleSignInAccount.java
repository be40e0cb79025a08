// Stand-in for the legacy Google sign-in (play-services-auth), which cannot be had here.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Unlike Play services' account, it gives no given or family name or granted scopes.
 */
public class GoogleSignInAccount {
    private final String id, displayName, email, idToken;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String displayName, String email, String idToken, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
        this.photoUrl = photoUrl;
    }

    public String getId() { return id; }

    public String getDisplayName() { return displayName; }

    public String getEmail() { return email; }

    public String getIdToken() { return idToken; }

    public Uri getPhotoUrl() { return photoUrl; }
}

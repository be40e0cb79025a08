// Stand-in for the Facebook SDK (facebook-core), which cannot be had here.
package com.facebook.internal;

import android.net.Uri;

public class ImageRequest {
    public static Uri getProfilePictureUri(String userId, int width, int height, String accessToken) {
        // Always adds both sizes; the SDK omits zero ones.
        Uri.Builder builder = Uri.parse("https://graph.facebook.com/" + userId + "/picture").buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height));
        if (accessToken != null) builder.appendQueryParameter("access_token", accessToken);
        return builder.build();
    }
}

// Stand-in for Facebook Login (facebook-login): a test answers the login screen with answer(...) or an error intent as the activity result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The result data of the login screen: the user's id, token and Graph profile (JSON), or only an error. */
    public static Intent answer(String userId, String token, String me) {
        return new Intent().putExtra("userId", userId).putExtra("token", token).putExtra("me", me);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) {
                callback.onCancel();
            } else if (data.getStringExtra("token") == null) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                try {
                    String me = data.getStringExtra("me");
                    AccessToken token = new AccessToken(data.getStringExtra("token"), data.getStringExtra("userId"),
                            me == null ? null : new JSONObject(me));
                    AccessToken.setCurrentAccessToken(token);
                    Profile.setCurrentProfile(new Profile(token.getUserId()));
                    callback.onSuccess(new LoginResult(token));
                } catch (JSONException e) {
                    callback.onError(new FacebookException(e.getMessage()));
                }
            }
        });
    }
}

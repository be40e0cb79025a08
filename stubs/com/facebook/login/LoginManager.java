// Stand-in for Facebook Login (facebook-login): the login screen asks for the permissions given; a test answers the login screen with answer(...) or an error intent as the activity result.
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

import java.util.ArrayList;
import java.util.Collection;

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

    /** Opens the login screen, asking for [permissions]; its result comes back through onActivityResult. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.LOGIN").setPackage(activity.getPackageName())
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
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

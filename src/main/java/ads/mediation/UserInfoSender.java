/*
 * Posts a JSON body with the advertising id and the publisher's user id to a URL, and does nothing
 * when the URL is null or empty. It waits on the fetch task for the id, reads the user id, builds
 * the body, then hands the request to the executor, so only the id lookup blocks the caller.
 */
package ads.mediation;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fyber.fairbid.http.connection.HttpClient;
import com.fyber.fairbid.http.requests.JsonPostBodyProvider;
import com.fyber.fairbid.user.UserInfo;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import advertising.FetchedAd;

public final class UserInfoSender {

    /**
     * Sends user information to the given url.
     *
     * @param url             to send the user information
     * @param executorService to asynchronously send user info
     * @param asyncTask       Task that asynchronously fetches users Ad information
     */
    public static void sendUserInfo(String url, @NonNull ScheduledExecutorService executorService, @NonNull AsyncFetchTask asyncTask) {
        if (!TextUtils.isEmpty(url)) {
            String adId = null;
            // Waits through awaitFetchedAd with a limit of 500; a null result leaves device_id out
            // of the body.
            FetchedAd fetchedAd = asyncTask.awaitFetchedAd(500L);
            if (fetchedAd != null) {
                adId = fetchedAd.id;
            }
            final String userId = UserInfo.getUserId();
            HttpClient.HttpConnectionBuilder connectionBuilder = HttpClient.createHttpConnectionBuilder(url);
            JSONObject post = new JSONObject();

            try {
                if (!TextUtils.isEmpty(adId)) {
                    post.put("device_id", adId);
                }

                // The user id is left out when it equals the advertising id, so the same value is
                // not sent under both keys.
                if (userId != null && !userId.equals(adId)) {
                    post.put("publisher_supplied_user_id", userId);
                }
            } catch (JSONException ignored) {
            }

            // trigger hands the built request to the executor, so sendUserInfo returns without
            // waiting for the response.
            connectionBuilder
                    .withPostBodyProvider(new JsonPostBodyProvider(post))
                    .build()
                    .trigger(executorService);
        }
    }
}

/*
 * Adds the current user data as an X-User-Data response header when it is not empty.
 */
package ads.mediation;

import userdata.UserData;
import util.Strings;

public final class UserDataInterceptor implements RequestInterceptor {
    @Override
    public final void handle(AdRequest adRequest, AdResponse adResponse) {
        String userData = UserData.getUserData();
        if (Strings.notEmpty(userData)) {
            adResponse.headers.put("X-User-Data", userData);
        }
        // Runs even when no header was added, so the sent notice happens on every request.
        UserData.onUserDataSent();
    }
}

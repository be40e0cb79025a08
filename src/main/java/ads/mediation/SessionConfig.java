/*
 * Key-value store seeded with two session settings copied from a JSON config.
 */
package ads.mediation;

import org.json.JSONObject;

public final class SessionConfig extends com.fyber.offerwall.MutableKeyValueStore {

    public SessionConfig(final JSONObject config) {
        // A null config leaves the store empty. opt returns null for an absent key, and that null
        // is still passed to put.
        if (config != null) {
            put("max_num_sessions", config.opt("max_num_sessions"));
            put("background_timeout", config.opt("background_timeout"));
        }
    }

}

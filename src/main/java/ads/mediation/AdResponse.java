/*
 * Holds a response's header map and a settings object whose enabled flag defaults to false.
 */
package ads.mediation;

import java.util.HashMap;

public class AdResponse {
    public final HashMap<String, String> headers = new HashMap<>();
    public final Settings settings = new Settings();

    public static final class Settings {
        public boolean enabled;
    }
}

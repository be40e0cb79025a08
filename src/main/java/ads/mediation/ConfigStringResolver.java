/*
 * Looks up a configuration string by key in the shared ConfigStrings store.
 */
package ads.mediation;

public final class ConfigStringResolver {

    public static String resolve(com.fyber.ConfigStrings.Store.Key key) {
        return com.fyber.ConfigStrings.getInstance().store.get(key);
    }
}

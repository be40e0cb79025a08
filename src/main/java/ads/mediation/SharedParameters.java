/*
 * Exposes the values of the global config-string store, or an immutable empty map when the store's
 * map is null or empty.
 */
package ads.mediation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SharedParameters implements ParameterProvider {

    @Override
    public final synchronized Map<String, String> getParameters() {
        // This is the store's own map reference, not a copy, so later changes to the store show
        // through.
        HashMap<String, String> result = com.fyber.ConfigStrings.getInstance().store.values;
        if (result == null || result.isEmpty()) {
            return Collections.emptyMap();
        }
        return result;
    }

}

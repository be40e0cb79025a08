/*
 * Parameter map that holds the default time-zone id, read at construction, and a timestamp
 * refreshed on every read.
 */
package ads.mediation;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class TimestampedParameters implements ParameterProvider {

    @Override
    public final synchronized Map<String, String> getParameters() {
        // Whole seconds since the epoch, by integer division. For example, 12345678 ms gives
        // 12345. The same map is returned on each call, so earlier results see the update.
        parameters.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return parameters;
    }

    public final HashMap<String, String> parameters;

    public TimestampedParameters() {
        this.parameters = new HashMap<>(2);
        // The zone is read once, so later changes to the default time zone are not reflected.
        this.parameters.put("timezone_id", TimeZone.getDefault().getID());
    }

}

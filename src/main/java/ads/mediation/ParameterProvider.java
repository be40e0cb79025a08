/*
 * Contract for a source of string key-value parameters.
 */
package ads.mediation;

import java.util.Map;

public interface ParameterProvider {
    Map<String, String> getParameters();
}

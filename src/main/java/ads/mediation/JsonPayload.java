/*
 * Bundles a JSON object, marked non-null, with a header map and a numeric weight; the fields are
 * final, so the references are fixed at construction.
 */
package ads.mediation;

import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONObject;

public final class JsonPayload {

    public final JSONObject json;
    public final Map<String, String> headers;

    public final double weight;

    public JsonPayload(@NonNull final JSONObject json, Map<String, String> headers, final double weight) {
        this.json = json;
        this.headers = headers;
        this.weight = weight;
    }
}

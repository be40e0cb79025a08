/*
 * Turns a string-keyed map payload into an org.json JSONObject.
 */
package ads.mediation

import org.json.JSONObject

object JsonUtils {
    fun toJsonObject(payload: Map<String, *>) = JSONObject(payload)
}

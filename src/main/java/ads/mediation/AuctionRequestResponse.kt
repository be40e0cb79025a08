/*
 * Holds an auction HTTP reply: its headers, parsed JSON body and status code.
 */
package ads.mediation

import org.json.JSONObject

data class AuctionRequestResponse(
    @JvmField val headers: Map<String, String>,
    @JvmField val response: JSONObject,
    @JvmField val statusCode: Int
)

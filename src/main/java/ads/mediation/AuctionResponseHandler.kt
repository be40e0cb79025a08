/*
 * Handles the HTTP reply to an auction request and settles completionFuture with either an
 * AuctionRequestResponse or an exception. process gets the raw stream and records the status code.
 * For a 204 it returns null instead of parsing, and it records parse failures in parseError before
 * rethrowing them. onSuccess wraps headers, body and status, so a 204 no-fill arrives as a success
 * rather than an error.
 */
package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.http.responses.JsonObjectResponseHandler
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.offerwall.InvalidResponseException
import com.fyber.offerwall.RequestFailedException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import org.json.JSONException
import org.json.JSONObject

/**
 * a Custom Json Response Handler to deal with 204s from auction requests
 *
 * it gives you a [AuctionRequestResponse] during [onSuccess]
 */
internal class AuctionResponseHandler(
    val completionFuture: SettableFuture<AuctionRequestResponse>
) : JsonObjectResponseHandler {

    /**
     * -1 until process records the real status code.
     */
    var statusCode = -1

    /**
     * Message of the last JSON or IO failure seen in process; stays null when parsing succeeded or
     * was skipped.
     */
    var parseError: String? = null

    override fun onError(
        statusCode: Int,
        headers: Map<String, List<String>>,
        responseBody: JSONObject?,
        errorMessage: String?
    ) {
        Logger.debug("AuctionRequestResponseHandler - onError")

        val logMsg = """
            AuctionRequestResponseHandler - auction request Failed: 
            Status code: $statusCode
            Error message: $errorMessage
            Server response:
            ${Utils.safeJsonPrettyPrint(responseBody)}
            """.trimIndent()

        val requestHeaders = FairBidHttpUtils.concatenateListIntoString(headers)
        Logger.error(logMsg)

        // A 200 that still failed yields InvalidResponseException; a 500 yields
        // RequestFailedException. Both carry the status and error message.
        if (statusCode in 200..299) {
            completionFuture.setException(
                InvalidResponseException(
                    statusCode,
                    errorMessage
                )
            )
        } else {
            completionFuture.setException(
                RequestFailedException(
                    statusCode,
                    errorMessage
                )
            )
        }
    }

    override fun onSuccess(statusCode: Int, headers: Map<String, List<String>>, jsonObject: JSONObject?) {
        Logger.debug("AuctionRequestResponseHandler - onSuccess")
        val responseHeaders = FairBidHttpUtils.concatenateListIntoString(headers)


        // A 204 is only logged; the future still completes normally, so callers must check the
        // status or the empty body to detect no fill.
        if (statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
            Logger.debug("Auction replied with a 204 (no fill)")
        }
        // A null body becomes an empty JSONObject, so the response never holds null JSON.
        completionFuture.set(AuctionRequestResponse(responseHeaders, jsonObject ?: JSONObject(), statusCode))
    }

    override fun process(statusCode: Int, contentType: String?, inputStream: InputStream): JSONObject? {
        this.statusCode = statusCode
        return when (statusCode) {
            // A 204 carries no body, so parsing is skipped.
            HttpURLConnection.HTTP_NO_CONTENT -> null
            else -> {
                try {
                    super.process(statusCode, contentType, inputStream)
                } catch (ex: JSONException) {
                    Logger.error(
                        "AuctionRequestResponseHandler - There was an error while parsing the response - ${ex.message}",
                        ex
                    )
                    parseError = ex.message
                    throw InvalidResponseException(
                        statusCode,
                        "$statusCode $contentType"
                    )
                } catch (ex: IOException) {
                    // IO errors are recorded and rethrown unchanged.
                    parseError = ex.message
                    throw ex
                }
            }
        }
    }
}

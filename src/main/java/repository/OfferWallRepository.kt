/*
 * Sends the offer wall's four POST calls through a Retrofit interface that ApiClient builds, and
 * delivers each outcome to a ResponseListener. Each public method hands its call to request().
 * request() runs the call on the caller-given coroutine context and turns a returned body into
 * onSuccess and a thrown exception into onError. The listener is called only after withContext
 * returns, so its callbacks run in the caller's own coroutine context. Cancellation is rethrown
 * and never reported to the listener.
 */
package repository

import com.givvy.offerwall.model.OfferObjectBaseModel
import com.givvy.offerwall.model.OfferStartOffersModel
import com.givvy.offerwall.model.OfferWallConfigModel
import com.givvy.offerwall.model.OfferWallInfoModel
import com.lorrolia.moneyreels.network.client.ApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import network.ResponseListener
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.POST
import kotlin.coroutines.CoroutineContext

/**
 * The offer wall's backend calls, on the app's backend. Each posts its params and hands the answer to the listener.
 */
object OfferWallRepository {
    private interface Api {
        @POST("offerwall/config")
        suspend fun config(@Body params: HashMap<String, Any>): OfferObjectBaseModel<OfferWallConfigModel>

        @POST("offerwall/info")
        suspend fun info(@Body params: HashMap<String, Any>): OfferObjectBaseModel<OfferWallInfoModel>

        @POST("offerwall/startOffer")
        suspend fun startOffer(@Body params: HashMap<String, Any>): OfferObjectBaseModel<OfferStartOffersModel>

        @POST("offerwall/startServerSideOffer")
        suspend fun startServerSideOffer(@Body params: HashMap<String, Any>): OfferObjectBaseModel<OfferStartOffersModel>
    }

    /**
     * Asks ApiClient for a new Api proxy on every use instead of keeping one.
     */
    private fun api(): Api = ApiClient.create(Api::class.java)

    suspend fun requestReferralConfig(
        params: HashMap<String, Any>,
        dispatcher: CoroutineContext,
        listener: ResponseListener<OfferObjectBaseModel<OfferWallConfigModel>>,
    ) = request(dispatcher, listener) { api().config(params) }

    suspend fun requestReferralInfo(
        params: HashMap<String, Any>,
        dispatcher: CoroutineContext,
        listener: ResponseListener<OfferObjectBaseModel<OfferWallInfoModel>>,
    ) = request(dispatcher, listener) { api().info(params) }

    suspend fun requestStartOffer(
        params: HashMap<String, Any>,
        dispatcher: CoroutineContext,
        listener: ResponseListener<OfferObjectBaseModel<OfferStartOffersModel>>,
    ) = request(dispatcher, listener) {
        // The presence of an offerId key, whatever its value, routes the call to
        // startServerSideOffer; without that key the plain startOffer endpoint is used.
        if (params.containsKey("offerId")) api().startServerSideOffer(params) else api().startOffer(params)
    }

    /**
     * Only the call itself runs on dispatcher. The fold below runs after withContext has returned,
     * so onSuccess and onError run on the caller's context.
     */
    private suspend fun <T> request(dispatcher: CoroutineContext, listener: ResponseListener<T>, call: suspend () -> T) {
        val result =
            try {
                withContext(dispatcher) { Result.success(call()) }
            } catch (e: CancellationException) {
                // CancellationException is rethrown so coroutine cancellation keeps propagating.
                // The generic catch below would otherwise report a cancelled request to the
                // listener as an error.
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
        // A null message becomes "". The code is the HTTP status for an HttpException (for example
        // 404) and -1 for any other exception, such as an I/O or JSON parsing failure.
        result.fold(
            onSuccess = { listener.onSuccess(it) },
            onFailure = { listener.onError(it.message ?: "", (it as? HttpException)?.code() ?: -1, it) },
        )
    }
}

/*
 * Sends feedback and the FCM token to the backend. sendFeedback returns a cold flow that throws on
 * failure. setFcmToken instead turns any Exception into a BaseResponse, so its callers always get
 * a value back.
 */
package com.lorrolia.moneyreels.network.repository

import com.lorrolia.moneyreels.model.BaseResponse
import com.lorrolia.moneyreels.network.client.ApiClient
import com.lorrolia.moneyreels.network.client.ResponseHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.POST
import kotlin.coroutines.CoroutineContext

object UserRepository {
    interface Api {
        @POST("sendFeedback")
        suspend fun sendFeedback(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

        @POST("setFcmToken")
        suspend fun setFcmToken(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>
    }

    /**
     * A getter, so each use calls ApiClient.create and picks up a changed base URL.
     */
    private val api get() = ApiClient.create(Api::class.java)

    fun sendFeedback(params: MutableMap<String, Any?>, dispatcher: CoroutineContext): Flow<BaseResponse<Any>?> =
        flow { emit(api.sendFeedback(params)) }.flowOn(dispatcher)

    suspend fun setFcmToken(params: HashMap<String, Any>, dispatcher: CoroutineContext): BaseResponse<Any> =
        withContext(dispatcher) {
            try {
                api.setFcmToken(params)
            } catch (e: Exception) {
                // HTTP failures keep their status code and other failures get code 0. The message
                // comes from ResponseHandler; for example, a lost connection gives the
                // missing-network text.
                BaseResponse((e as? HttpException)?.code() ?: 0, null, ResponseHandler.handleErrorResponse(e))
            }
        }
}

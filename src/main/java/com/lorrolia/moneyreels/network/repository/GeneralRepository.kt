/*
 * Reports an ad click to the userClickOnAd endpoint, with the params map sent as the JSON body.
 * The call runs inside a one-emission flow on the given dispatcher, so it happens only when the
 * flow is collected.
 */
package com.lorrolia.moneyreels.network.repository

import com.lorrolia.moneyreels.model.BaseResponse
import com.lorrolia.moneyreels.network.client.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.http.Body
import retrofit2.http.POST
import kotlin.coroutines.CoroutineContext

object GeneralRepository {
    interface Api {
        @POST("userClickOnAd")
        suspend fun userClickOnAd(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>
    }

    fun userClickOnAd(params: MutableMap<String, Any?>, dispatcher: CoroutineContext): Flow<BaseResponse<Any>?> =
        flow { emit(ApiClient.create(Api::class.java).userClickOnAd(params)) }.flowOn(dispatcher)
}

/*
 * Fetches the videos that use a music from getMusicVideos, with the params map sent as the body.
 * Unlike the flow-based repositories it is a plain suspend call, so failures throw straight to the
 * caller.
 */
package com.lorrolia.moneyreels.network.repository

import com.lorrolia.moneyreels.model.BaseResponse
import com.lorrolia.moneyreels.model.MediaObject
import com.lorrolia.moneyreels.network.client.ApiClient
import retrofit2.http.Body
import retrofit2.http.POST

object SuggestedRepository {
    interface Api {
        @POST("getMusicVideos")
        suspend fun getMusicVideos(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<List<MediaObject>>
    }

    suspend fun getMusicVideos(params: MutableMap<String, Any?>): BaseResponse<List<MediaObject>> =
        ApiClient.create(Api::class.java).getMusicVideos(params)
}

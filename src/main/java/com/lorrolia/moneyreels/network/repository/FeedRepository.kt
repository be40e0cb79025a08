/*
 * Fetches the feed's video list from the getVideos endpoint as a cold flow that emits one
 * response, running the call on the dispatcher passed in.
 */
package com.lorrolia.moneyreels.network.repository

import com.lorrolia.moneyreels.model.BaseResponse
import com.lorrolia.moneyreels.model.MediaObject
import com.lorrolia.moneyreels.network.client.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.http.GET
import kotlin.coroutines.CoroutineContext

object FeedRepository {
    interface Api {
        @GET("getVideos")
        suspend fun getVideos(): BaseResponse<List<MediaObject>>
    }

    /**
     * A failed call throws inside the flow instead of emitting, so collectors need their own
     * catch.
     */
    fun getVideos(dispatcher: CoroutineContext): Flow<BaseResponse<List<MediaObject>>?> =
        flow { emit(ApiClient.create(Api::class.java).getVideos()) }.flowOn(dispatcher)
}

/*
 * Lists every state a feed screen can receive: loading with a type label, an error message, a
 * plain or paged video list, authors, or one video, follow result or reward. Because the class is
 * sealed, a `when` over FeedState can handle every case without an else branch.
 */
package com.lorrolia.moneyreels.feed

import androidx.paging.PagingData

import com.lorrolia.moneyreels.common.ViewState
import com.lorrolia.moneyreels.model.Author
import com.lorrolia.moneyreels.model.EarnCoins
import com.lorrolia.moneyreels.model.FollowResult
import com.lorrolia.moneyreels.model.MediaObject

sealed class FeedState: ViewState {
    //Loading
    data class Loading(val isLoading: Boolean,val type: String) : FeedState()

    data class VideosList(var feedData: List<MediaObject>?) : FeedState()
    data class OnError(val errorMessage: String) : FeedState()
    data class OnAuthorList(val data: List<Author>?) : FeedState()
    /**
     * Wraps paging data, unlike VideosList, which holds a complete list at once.
     */
    data class FeedList(var feedData : PagingData<MediaObject>?) :FeedState()
    data class OnFailedVideo(val data: MediaObject?) : FeedState()
    data class OnVideoShareLink(val data: MediaObject?) : FeedState()
    data class OnVideoById(val data: MediaObject?) : FeedState()
    data class OnFollowResult(val data: FollowResult?) : FeedState()
    data class OnVideoPlaybackReward(var data: EarnCoins?) : FeedState()
}

/*
 * Loads the videos of one music as paged data. A LoadMusicIntent starts a Pager over
 * MusicVideoSource with pages of 20. The pages are cached in the view model scope, and each new
 * PagingData is posted as a MusicVideos state.
 */
package com.lorrolia.moneyreels.suggested

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.lorrolia.moneyreels.common.BaseViewModel
import com.lorrolia.moneyreels.model.MediaObject
import com.lorrolia.moneyreels.network.client.ResponseHandler
import com.lorrolia.moneyreels.network.repository.SuggestedRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SuggestedViewModel : BaseViewModel<SuggestedIntent, SuggestedState>() {
    override fun handleAction(action: SuggestedIntent) {
        when (action) {
            is SuggestedIntent.LoadMusicIntent -> addNewJob("music", viewModelScope.launch {
                Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false, initialLoadSize = PAGE_SIZE)) { MusicVideoSource(action.musicId) }
                    .flow.cachedIn(viewModelScope).collectLatest { mState.postValue(SuggestedState.MusicVideos(it)) }
            })
        }
    }

    /** Pages (from 1) of the videos that use [musicId]; a short page is the last. */
    private class MusicVideoSource(private val musicId: String?) : PagingSource<Int, MediaObject>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaObject> {
            // The first load has no key and starts at page 1.
            val page = params.key ?: 1
            return try {
                // limit is the load size asked for; initialLoadSize keeps it at 20 for the first
                // page as well.
                val response = SuggestedRepository.getMusicVideos(mutableMapOf("musicId" to musicId, "page" to page, "limit" to params.loadSize))
                if (response.code != 200) return LoadResult.Error(Exception(response.message))
                val videos = response.data.orEmpty()
                // For example, 20 asked and 7 returned gives no next key, while 20 returned gives
                // page + 1. Page 1 never has a previous key.
                LoadResult.Page(videos, if (page == 1) null else page - 1, if (videos.size < params.loadSize) null else page + 1)
            } catch (e: Exception) {
                // Network and parse failures become a paging error carrying ResponseHandler's
                // message.
                LoadResult.Error(Exception(ResponseHandler.handleErrorResponse(e)))
            }
        }

        /**
         * Returning null makes every refresh start again from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, MediaObject>): Int? = null
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

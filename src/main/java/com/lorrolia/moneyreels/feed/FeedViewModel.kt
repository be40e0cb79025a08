/*
 * Turns the LoadVideos intent into feed states. The fetch runs on the IO dispatcher inside a job
 * named loadVideos and is bracketed by Loading(true) and Loading(false). It ends in either a video
 * list or an error message.
 */
package com.lorrolia.moneyreels.feed

import androidx.lifecycle.viewModelScope
import com.lorrolia.moneyreels.common.BaseViewModel
import com.lorrolia.moneyreels.network.client.ResponseHandler
import com.lorrolia.moneyreels.network.repository.FeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FeedViewModel : BaseViewModel<FeedEvent, FeedState>() {
    override fun handleAction(action: FeedEvent) {
        when (action) {
            FeedEvent.LoadVideos -> loadVideos()
        }
    }

    private fun loadVideos() {
        val jobName = "loadVideos"
        addNewJob(jobName, viewModelScope.launch {
            // Only a response code of 200 gives VideosList. Any other code, or a null response,
            // gives OnError with the backend message, or an empty one. A thrown failure passes
            // through onCompletion first, and then catch sets OnError from ResponseHandler.
            FeedRepository.getVideos(Dispatchers.IO)
                .onStart { mState.value = FeedState.Loading(true, jobName) }
                .onCompletion { mState.value = FeedState.Loading(false, jobName) }
                .catch { mState.value = FeedState.OnError(ResponseHandler.handleErrorResponse(it)) }
                .collect { result ->
                    // Posted, so the result follows Loading(false) and a page that is not started yet still gets it
                    mState.postValue(if (result?.code == 200) FeedState.VideosList(result.data) else FeedState.OnError(result?.message ?: ""))
                }
        })
    }
}

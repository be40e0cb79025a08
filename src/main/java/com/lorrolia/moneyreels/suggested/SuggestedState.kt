/*
 * Defines the states a suggested-content view model can emit, carrying author info, paged video
 * lists, an error message or a loading flag, each handled by a render switch.
 */
package com.lorrolia.moneyreels.suggested

import androidx.paging.PagingData
import com.lorrolia.moneyreels.common.ViewState
import com.lorrolia.moneyreels.model.Author
import com.lorrolia.moneyreels.model.MediaObject

sealed class SuggestedState:ViewState {
    data class SuggestedInfo(val author: Author?) : SuggestedState()
    data class SuggestedVideos(val result: PagingData<MediaObject>?) : SuggestedState()
    data class MusicVideos(val result: PagingData<MediaObject>?) : SuggestedState()
    data class OnError(val errorMessage : String) : SuggestedState()
    /**
     * isLoading toggles the progress indicator; the fragment shown here reads only that flag and
     * ignores type.
     */
    data class Loading(val isLoading: Boolean, val type:String) : SuggestedState()
}

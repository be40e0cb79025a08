/*
 * Lists the states the challenges screen renders: a loading flag tagged with a type string, an
 * error message, search results, trending challenges, or one challenge's videos. Every result
 * payload may be null.
 */
package com.lorrolia.moneyreels.challenges

import com.lorrolia.moneyreels.common.ViewState
import com.lorrolia.moneyreels.model.Challenge
import com.lorrolia.moneyreels.model.SearchResult
import com.lorrolia.moneyreels.model.TrendingResult

sealed class ChallengeState : ViewState {

    data class Loading(val isLoading: Boolean, val type: String) : ChallengeState()
    data class OnError(val errorMessage: String) : ChallengeState()
    data class OnSearchResult(val data: List<Challenge>?): ChallengeState()
    data class TrendingChallenges(val result: TrendingResult?) : ChallengeState()
    data class VideoForChallenges(val result: SearchResult?) : ChallengeState()

}

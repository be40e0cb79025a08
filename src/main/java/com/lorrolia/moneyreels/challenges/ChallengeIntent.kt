/*
 * Lists what the challenges screen can request: load challenges, fetch one challenge's videos by
 * id, or search by keyword.
 */
package com.lorrolia.moneyreels.challenges

import com.lorrolia.moneyreels.common.ViewIntent

sealed class ChallengeIntent : ViewIntent {

    object LoadChallenges : ChallengeIntent()

    data class GetVideoForChallenge(val challengeId: String) : ChallengeIntent()

    data class SearchForChallenge(val keyword: String) : ChallengeIntent()

}

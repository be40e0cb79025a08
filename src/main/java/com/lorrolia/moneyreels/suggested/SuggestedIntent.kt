/*
 * The only intent of the suggested screen: load the videos for a music id.
 */
package com.lorrolia.moneyreels.suggested

import com.lorrolia.moneyreels.common.ViewIntent

sealed class SuggestedIntent : ViewIntent {
    data class LoadMusicIntent(val musicId: String?) : SuggestedIntent()
}

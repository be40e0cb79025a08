/*
 * The only intent the feed screen sends, which loads the video list.
 */
package com.lorrolia.moneyreels.feed

import com.lorrolia.moneyreels.common.ViewIntent

sealed class FeedEvent : ViewIntent {
    data object LoadVideos : FeedEvent()
}

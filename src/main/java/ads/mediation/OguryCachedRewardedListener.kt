/*
 * Adapts RewardedListenerBase, built from the fetch future and the cached rewarded loader, to
 * Ogury's opt-in video listener interface, and adds no members of its own.
 */
package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryOptinVideoAdListener

class OguryCachedRewardedListener(
    fetchResult: SettableFuture<DisplayableFetchResult>,
    cachedRewardedAd: CachedRewardedAdLoader
) : RewardedListenerBase<CachedRewardedAdLoader>(fetchResult, cachedRewardedAd),
    OguryOptinVideoAdListener

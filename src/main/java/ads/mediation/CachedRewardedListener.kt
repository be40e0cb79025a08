package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.RewardedAd

/**
 * Keeps the rewarded ad and its fetch future together for the load callbacks.
 */
class CachedRewardedListener(
    val rewardedAd: CachedRewardedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAd.RewardedAdListener

/*
 * Reuses the Marketplace interstitial's storage and display path for rewarded ads, overriding only
 * how the auction response is parsed.
 */
package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import marketplace.MarketplaceBridge
import marketplace.RewardedAd
import org.json.JSONObject

/** Marketplace rewarded ad: loaded from the auction response as the interstitial is, and shown the same way. */
class CachedFyberRewardedAd(
    activityProvider: ActivityProvider,
    placementId: String,
    marketplaceBridge: MarketplaceBridge,
    adDisplay: AdDisplay
) : MarketplaceCachedInterstitialAd(activityProvider, placementId, marketplaceBridge, adDisplay) {
    /**
     * Reads and writes the inherited marketplaceAd, cast to RewardedAd, so both names refer to the
     * same stored ad.
     */
    var rewardedAd: RewardedAd?
        get() = marketplaceAd as RewardedAd?
        set(value) {
            marketplaceAd = value
        }

    /**
     * Hands the auction body and headers to the bridge's rewarded loader.
     * MarketplaceRewardedLoadListener receives this ad and the fetch future it completes.
     */
    override fun parseResult(
        fetchResult: SettableFuture<DisplayableFetchResult>,
        auctionResponseBody: JSONObject,
        headers: Map<String, String>
    ) = marketplaceBridge.loadRewarded(placementId, auctionResponseBody, headers, MarketplaceRewardedLoadListener(this, fetchResult))
}

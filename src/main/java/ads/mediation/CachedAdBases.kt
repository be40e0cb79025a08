/*
 * Collects type aliases that give existing ad classes alternative names. Also declares a marker
 * interface for cached ads with three type parameters, and a rewarded base that adds an abstract
 * click hook.
 */
package ads.mediation

import com.fyber.fairbid.mediation.abstr.CachedAd

typealias CachedBannerAd = CachedAdBase
typealias BannerAdBase = CachedAdBase
typealias AdAdapterBase = DisplayableAdapter
typealias AdViewCacheLoader<V, X> = CachedAd2<V, X, Any>
typealias HyBidAdFactory = VerveSDKAPIWrapper
typealias VerveCachedAdBase = HyBidCachedBannerAd
typealias HyBidRenderListener = PlaceholderHolder
typealias HyBidDisplayable = AdViewResult

interface CachedAd2<A, B, C> : CachedAd

abstract class CachedRewardedAdBase : CachedAdBase() {
    abstract fun onClick()
}
typealias CachedChartboostAd = ChartboostRewardedAd

package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.InterstitialAd

/**
 * Keeps the interstitial and its fetch future together for the load callbacks.
 */
class CachedInterstitialListener(
    val interstitialAd: CachedInterstitialAd2,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAd.InterstitialAdListener

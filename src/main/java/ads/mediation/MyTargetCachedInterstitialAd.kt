/*
 * Loads and shows a myTarget interstitial; its listener completes the inherited fetch future.
 */
package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.my.target.ads.InterstitialAd

/** myTarget interstitial. */
class MyTargetCachedInterstitialAd(context: Context, slotId: Int, adDisplay: AdDisplay) : NetworkFullscreenAd(adDisplay) {
    /**
     * The listener is set before any load, so load callbacks reach fetchResult.
     */
    private val ad = InterstitialAd(slotId, context).also { it.setListener(CachedInterstitialListener(this, fetchResult)) }

    fun load() = ad.load()

    override fun isAvailable() = ad.isLoaded

    override fun showLoaded() = ad.show()
}

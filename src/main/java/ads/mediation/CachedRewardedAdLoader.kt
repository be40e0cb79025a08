/*
 * Wraps one Ogury opt-in video ad; availability comes from its loaded flag, and showing goes
 * through the inherited display path.
 */
package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryOptinVideoAd

/** Ogury opt-in video (rewarded) ad. */
class CachedRewardedAdLoader(context: Context, adUnitId: String, adDisplay: AdDisplay) : NetworkFullscreenAd(adDisplay) {
    private val ad = OguryOptinVideoAd(context, adUnitId)

    /**
     * The listener is attached before load() starts, so callbacks reach the inherited fetch
     * result. Each call reattaches a listener and returns that same future.
     */
    fun load(): SettableFuture<DisplayableFetchResult> {
        ad.setListener(OguryCachedRewardedListener(fetchResult, this))
        ad.load()
        return fetchResult
    }

    override fun isAvailable() = ad.isLoaded

    override fun showLoaded() = ad.show()
}

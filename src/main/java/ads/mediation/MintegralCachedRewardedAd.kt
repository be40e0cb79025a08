/*
 * Loads and plays a Mintegral rewarded video; the handler's listener reports to this ad and
 * completes the fetch future it inherits.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.mbridge.msdk.out.MBRewardVideoHandler

/** Mintegral rewarded video, on a handler from MintegralRewardVideoFactory or MintegralBidRewardVideoFactory. */
class MintegralCachedRewardedAd(
    val networkInstanceId: String,
    handlerFactory: () -> MBRewardVideoHandler,
    val metadataProvider: MetadataProvider,
    adDisplay: AdDisplay
) : NetworkFullscreenAd(adDisplay) {
    /**
     * The factory runs once per ad, and the listener is attached before any load so load callbacks
     * can reach fetchResult.
     */
    private val handler = handlerFactory().also { it.setRewardVideoListener(MintegralRewardListener(this, fetchResult)) }

    fun load() = handler.load()

    override fun isAvailable() = handler.isReady

    override fun showLoaded() = handler.show()
}

/*
 * Shows a cached Vungle rewarded ad for instanceId, optionally narrowed to subPlacement.
 * isAvailable and show choose the Vungle overloads with or without the sub-placement. show plays
 * only after the same availability check and attaches a VungleRewardedListener built from this
 * object. Clicks are reported as true on adDisplay's click stream.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle

class VungleCachedRewardedAd(
    val instanceId: String,
    val globalConfig: AdConfig,
    metadataProvider: VungleInterceptor,
    val adDisplay: AdDisplay
) : CachedRewardedAdBase() {

    /**
     * When null, the instance-level canPlayAd and playAd overloads are used.
     */
    var subPlacement: String? = null
    val metadataProvider: MetadataProvider = metadataProvider

    override fun onClick() {
        Logger.debug("VungleCachedRewardedVideoAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun isAvailable() = subPlacement?.let {
        Vungle.canPlayAd(instanceId, it)
    } ?: run {
        Vungle.canPlayAd(instanceId)
    }

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedRewardedVideoAd - show() called")
        // Availability is checked again right before playing, and a false result emits NOT_READY
        // instead of calling playAd.
        if (!isAvailable()) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            // The listener wraps this object and is passed to whichever playAd overload matches
            // subPlacement.
            VungleRewardedListener(this).let { listener ->
                subPlacement?.let {
                    Vungle.playAd(instanceId, it, globalConfig, listener)
                } ?: Vungle.playAd(instanceId, globalConfig, listener)
            }
        }
        return adDisplay
    }
}

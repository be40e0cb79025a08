/*
 * Vungle's play events become the inherited shown, click, close and show-failure reports, and a
 * view also starts a metadata lookup for this instance.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Constants
import com.vungle.warren.AdConfig
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

/** Vungle interstitial: loaded through VungleLoadCallback, played through its own play callback. */
class VungleInterstitialAd(
    val instanceId: String,
    private val globalConfig: AdConfig,
    private val metadataProvider: MetadataProvider,
    adDisplay: AdDisplay
) : NetworkFullscreenAd(adDisplay), PlayAdCallback {
    /**
     * The load callback is given fetchResult along with this ad.
     */
    fun load() = Vungle.loadAd(instanceId, VungleLoadCallback(this, fetchResult))

    /**
     * Uses Vungle's own check for this id, so the inherited show sends NOT_READY when Vungle
     * cannot play.
     */
    override fun isAvailable() = Vungle.canPlayAd(instanceId)

    override fun showLoaded() = Vungle.playAd(instanceId, globalConfig, this)

    override fun onAdViewed(id: String) {
        onShown()
        // Metadata is looked up only once the ad is viewed, and the outcome goes to this ad's
        // display.
        metadataProvider.getMetadataForInstance(Constants.AdType.INTERSTITIAL, instanceId, VungleMetadataCallback(adDisplay))
    }

    override fun onAdClick(id: String) = onClick()

    /**
     * The one-argument onAdEnd reports the close; with onAdRewarded empty, closing settles the
     * reward as not earned.
     */
    override fun onAdEnd(id: String) = onClose()

    override fun onError(id: String, exception: VungleException) = onShowFailed(exception.message)

    override fun onAdEnd(id: String, completed: Boolean, isCTAClicked: Boolean) {}

    override fun creativeId(creativeId: String?) {}

    override fun onAdStart(id: String) {}

    override fun onAdLeftApplication(id: String) {}

    override fun onAdRewarded(id: String) {}
}

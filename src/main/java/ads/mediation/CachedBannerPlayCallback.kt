/*
 * Vungle play callback that forwards only clicks to the wrapped CachedRewardedAdBase through
 * onClick; every other playback event is ignored.
 */
package ads.mediation

import com.vungle.warren.PlayAdCallback
import com.vungle.warren.error.VungleException

class CachedBannerPlayCallback(val cachedBannerAd: CachedRewardedAdBase) : PlayAdCallback {

    override fun onAdEnd(id: String) {
        // NO OP
    }

    override fun onAdStart(id: String) {
        // NO OP
    }

    override fun onError(id: String, exception: VungleException) {
        // NO OP
    }

    override fun onAdViewed(id: String) {
        // NO OP
    }

    override fun onAdEnd(id: String, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) {
        // NO OP
    }

    override fun creativeId(creativeId: String?) {
        // NO OP
    }

    /**
     * The id may be null and is not used; any click is reported.
     */
    override fun onAdClick(id: String?) {
        cachedBannerAd.onClick()
    }

    override fun onAdLeftApplication(id: String) {
        // NO OP
    }

    override fun onAdRewarded(id: String) {
        // NO OP
    }
}

/*
 * Completes the ad display's metadata listener with a Kotlin Result. Success carries the
 * MetadataReport, while a MissingMetadataException is logged at debug level and delivered as a
 * failure, so the listener is set on both paths.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger

class VungleMetadataCallback(@JvmField val adDisplay: AdDisplay) : MetadataStore.MetadataCallback {

    override fun onSuccess(adMetadata: MetadataReport) {
        adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("VungleCachedInterstitialAd - $error")

        adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

}

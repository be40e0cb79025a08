/*
 * Relays the outcome of a metadata lookup into the report listener of a cached banner ad, as a
 * Result failure or success. Whoever reads that listener gets either the report or the
 * missing-metadata error, and the error is also logged.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

internal class MetadataReportCallback(
    private val cachedBannerAd: MintegralBannerAd,
) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        Logger.debug("MintegralCachedBannerAd - $error")
        cachedBannerAd.ad.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedBannerAd.ad.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}

/*
 * Passes the outcome of a metadata lookup into the rewarded ad's display listener. A report is
 * wrapped in a successful Result, and a missing-metadata exception in a failed one. Only the
 * failure is logged.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class ApplovinMetadataCallback(private val cachedAd: ApplovinRewardedCachedAd) : MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("ApplovinRewardedCachedAd - $error")
        cachedAd.adDisplay.reportAdMetadataListener.set(
            Result.failure(error)
        )
    }
}

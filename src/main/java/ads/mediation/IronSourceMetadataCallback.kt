/*
 * Passes the result of a metadata lookup to the adapter's AdDisplay as a Result: a report on
 * success, or the logged MissingMetadataException as a failure.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

internal class IronSourceMetadataCallback(val adapter: IronSourceAdapter) :
    MetadataStore.MetadataCallback {

    /**
     * Both outcomes go to the same listener, so whoever waits on it receives either one.
     */
    override fun onSuccess(adMetadata: MetadataReport) {
        adapter.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("IronSourceAdapter - $error")
        adapter.adDisplay.reportAdMetadataListener.set(
            Result.failure(
                error
            )
        )
    }
}

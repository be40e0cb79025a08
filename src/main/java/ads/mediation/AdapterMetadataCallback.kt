/*
 * Relays the result of a metadata lookup to the adapter's display object. A report becomes a
 * successful Result and a missing-metadata error becomes a failed Result, and both are set on the
 * same reportAdMetadataListener.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class AdapterMetadataCallback(val adapter: IronSourceAdapter) :
    MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        adapter.adDisplay.reportAdMetadataListener
            .set(
                Result.success(adMetadata)
            )
    }

    override fun onError(error: MissingMetadataException) {
        // The error is only logged and forwarded; it is not rethrown to the caller.
        Logger.debug("IronSourceAdapter - $error")
        adapter.adDisplay.reportAdMetadataListener
            .set(
                Result.failure(error)
            )
    }
}

/*
 * Shared base for fullscreen Pangle ads. It holds the loaded ad, a future for the fetch outcome
 * and an AdDisplay that reports clicks, closes, display success and metadata. Subclasses supply
 * only the log tag. A failed load completes the fetch future with a failure. A shown ad calls
 * reportAdMetadata, which first signals display success and then asks the metadata provider for
 * the instance's metadata asynchronously.
 */
package ads.mediation

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

abstract class BaseFullscreenAd<Ad : PangleAd>(
    val instanceId: String,
    context: Context,
    val activityProvider: ActivityProvider,
    val uiExecutorService: ExecutorService,
    metadataProvider: PangleInterceptor,
    val adType: Constants.AdType
) {
    /**
     * Null until a subclass stores the loaded Pangle ad.
     */
    var ad: Ad? = null

    /**
     * Stores the constructor's PangleInterceptor under the MetadataProvider type, which is the
     * type reportAdMetadata calls through.
     */
    val metadataProvider: MetadataProvider = metadataProvider
    /**
     * Completed with either a displayable result or a FetchFailure; setLoadError is the failure
     * path in this class.
     */
    val fetchResult: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    val adDisplay: AdDisplay = AdDisplayFactory.create("newBuilder().build()")

    abstract fun getTag(): String

    fun setLoadError(loadError: FetchFailure) {
        Logger.warn("${getTag()} - onLoadError() called. Error: ${loadError.errorType}")
        fetchResult.set(DisplayableFetchResult(loadError))
    }

    fun notifyClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }

    fun notifyClose() {
        adDisplay.closeListener.set(true)
    }

    fun reportAdMetadata() {
        // Display success is sent before the metadata lookup, so the impression is reported even
        // if metadata later turns out to be missing.
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

        // The lookup uses this ad's type and instanceId, and both callback branches complete
        // reportAdMetadataListener with a Result.
        metadataProvider.getMetadataForInstance(adType, instanceId, object : MetadataStore.MetadataCallback {
            override fun onError(error: MissingMetadataException) {
                Logger.debug("${getTag()} - $error")
                adDisplay.reportAdMetadataListener.set(Result.failure(error))
            }

            override fun onSuccess(adMetadata: MetadataReport) {
                adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
            }
        })
    }
}

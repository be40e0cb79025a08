/*
 * Wraps a HyBid banner view so that it can be fetched and then shown through the mediation display
 * pipeline. fetch either renders markup supplied in the fetch options or starts a regular load
 * sized for tablet or phone. In both cases HyBidAdListener, which init binds to the view, receives
 * the callbacks, and fetch returns fetchFuture at once. show wraps that same view in a
 * HyBidDisplayable and sends it on adDisplay's event stream.
 */
package ads.mediation

import android.content.Context

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

import java.util.concurrent.ExecutorService

import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.models.ImpressionTrackingMethod
import net.pubnative.lite.sdk.views.HyBidAdView

open class HyBidCachedBannerAd @JvmOverloads constructor(
    verveSDKAPIWrapper: VerveSDKAPIWrapper,
    context: Context,
    val zoneId: String,
    val auctionKey: String?,
    val uiThreadExecutorService: ExecutorService = UiThreadExecutorService
) : AdViewCacheLoader<HyBidAdView, Any> {

    val fetchFuture = SettableFuture.create<DisplayableFetchResult>()
    val adListener = HyBidAdListener(this, HyBidRenderListener())
    /**
     * Created once per instance; both fetch paths and show use this same view.
     */
    val adView: HyBidAdView = verveSDKAPIWrapper.createAdView(context)
    val adDisplay: AdDisplay = AdDisplay.newBuilder().build()

    init {
        adListener.setAdView(adView)
    }

    fun fetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        // When fetchOptions.pmnAd is present, its markup is rendered on uiThreadExecutorService
        // and load is never called.
        fetchOptions.pmnAd?.let {
            adView.mediationVendor = "f"
            uiThreadExecutorService.execute {
                adView.renderAd(it.markup, adListener)
            }
        } ?: run {
            adView.apply {
                setMediation(true)
                mediationVendor = "f"
                setAdSize(
                    if (fetchOptions.isTablet()) {
                        AdSize.SIZE_728x90
                    } else {
                        AdSize.SIZE_320x50
                    }
                )
                load(auctionKey, zoneId, adListener)
                setTrackingMethod(ImpressionTrackingMethod.AD_VIEWABLE)
            }
        }
        // Returned before any callback arrives; callers wait on it for the load outcome.
        return fetchFuture
    }

    override fun isAvailable(): Boolean {
        // Always true, so show runs without any readiness check.
        return true
    }

    override fun show(): AdDisplay {
        HyBidDisplayable(adView).apply {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(this)
            )
        }
        return adDisplay
    }
}

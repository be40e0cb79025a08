/*
 * Wraps a PAGInterstitialAd as a cached interstitial. load() asks PangleInterstitial to fetch it
 * with a listener bound to this object, and show() attaches an interaction listener and shows the
 * ad on the UI executor. Outcomes arrive only on adDisplay's event streams.
 */
package ads.mediation

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.CachedAd
import java.util.concurrent.ExecutorService

internal class PangleInterstitialAd(
    instanceId: String,
    context: Context,
    activityProvider: ActivityProvider,
    uiExecutorService: ExecutorService,
    metadataProvider: PangleInterceptor,
    private val pangleInterstitial: PangleInterstitial
) : BaseFullscreenAd<PAGInterstitialAd>(
    instanceId,
    context,
    activityProvider,
    uiExecutorService,
    metadataProvider,
    Constants.AdType.INTERSTITIAL
),
CachedAd {
    private val adapterName = "PangleInterstitialAdapter"

    override fun getTag() = adapterName

    fun load() = pangleInterstitial.load(instanceId, PangleInterstitialLoadListener(this))

    override fun isAvailable(): Boolean = ad != null

    /**
     * Sends NOT_READY when nothing is loaded, when no activity is in the foreground, or when ad is
     * null on the second read; in every case the same adDisplay is returned at once, before the
     * queued show runs.
     */
    override fun show(): AdDisplay {
        if (!isAvailable()) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            val activity = activityProvider.foregroundActivity
            if (activity == null) {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            } else {
                ad?.apply {
                    // The interaction listener is set before the show is queued, so no callback
                    // from that show is missed.
                    setAdInteractionListener(PangleInteractionListener(this@PangleInterstitialAd))
                    uiExecutorService.execute { showAd(this, activity) }
                } ?: adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
        return adDisplay
    }

    private companion object {
        fun showAd(ad: PAGInterstitialAd, activity: Activity) {
            ad.show(activity)
        }
    }
}

/*
 * Loads and hands out a Unity Ads banner for one placement. fetchBanner builds the BannerView on
 * the UI executor with the current foreground activity, and BannerLoadListener settles the fetch
 * result; show() then publishes the stored view, wrapped in a BannerDisplay, on the shared
 * adDisplay.
 */
package ads.mediation

import android.app.Activity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import java.util.concurrent.ExecutorService

class UnityBannerCachedAd(
    private val placementId: String,
    private val screenUtils: ScreenUtils,
    private val activityProvider: ActivityProvider,
    private val uiThreadExecutorService: ExecutorService,
    val adDisplay: AdDisplay
): BannerAdBase() {
    /**
     * Assigned right after load() is started, not when it finishes, so isAvailable can be true
     * before the listener reports a fill.
     */
    private var bannerView: BannerView? = null

    fun fetchBanner(fetchResult: SettableFuture<DisplayableFetchResult?>) {
        Logger.debug("UnityAdsBannerCachedAd - load() called")
        activityProvider.foregroundActivity?.also {
            uiThreadExecutorService.execute { loadBanner(it, fetchResult) }
        } ?: run {
            // Without a foreground activity the fetch fails at once with an internal error, and no
            // view is created.
            fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "No activity")))
        }
    }

    override fun isAvailable(): Boolean {
        return bannerView != null
    }

    override fun show(): AdDisplay {
        Logger.debug("UnityAdsBannerCachedAd - show() called")
        adDisplay.apply {
            val unityBanner = bannerView
            unityBanner?.apply {
                displayEventStream.sendEvent(DisplayResult(BannerDisplay(this, screenUtils)))
            } ?: run {
                displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
        return adDisplay
    }

    private fun loadBanner(activity: Activity, fetchResult: SettableFuture<DisplayableFetchResult?>) {
        // Tablets get a 728 by 90 banner; other devices get 320 by 50.
        val unityBanner = BannerView(activity, placementId, if (screenUtils.isTablet()) UnityBannerSize(728, 90) else
            UnityBannerSize(320, 50))
        unityBanner.setListener(BannerLoadListener(fetchResult, this))
        unityBanner.load()
        bannerView = unityBanner
    }
}

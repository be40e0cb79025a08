/*
 * Wraps an AppLovin banner view for mediation. Construction queues creation of the view, startLoad
 * queues loading it, and show queues a display result. All three run on uiThreadExecutorService,
 * so none of them runs on the caller's thread. adView is the state they share: a load or show that
 * runs before creation reports failure, as a CONFIGURATION_ERROR fetch result or a NOT_READY
 * display.
 */
package ads.mediation

import android.app.Activity
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/**
 * A [CachedBannerAd] for controlling AppLovin Banner ads
 */
internal class AppLovinBannerAd(
    val instanceId: String,
    activity: Activity,
    deviceUtils: ScreenUtils,
    appLovinSdk: AppLovinSdk,
    val fetchFuture: SettableFuture<DisplayableFetchResult>,
    val uiThreadExecutorService: ExecutorService,
    val adDisplay: AdDisplay,
    val bannerAdFactory: BannerAdFactory
) : CachedBannerAd() {

    /**
     * Stays null until the creation task queued by init has run.
     */
    var adView: AppLovinAdView? = null

    /**
     * Fixed at construction: LEADER on tablets, BANNER otherwise.
     */
    val adSize = if (deviceUtils.isTablet()) {
        AppLovinAdSize.LEADER
    } else {
        AppLovinAdSize.BANNER
    }

    init {
        uiThreadExecutorService.execute(Runnable {
            createAdView(appLovinSdk, activity)
        })
    }

    private fun loadAdView() {
        // One listener bound to this ad handles load, click and display callbacks.
        adView?.let { adView ->
            val adLoadListener = AppLovinBannerAdListener(this)
            adView.setAdLoadListener(adLoadListener)
            adView.setAdClickListener(adLoadListener)
            adView.setAdDisplayListener(adLoadListener)
            adView.loadNextAd()
        } ?: fetchFuture.set(
            DisplayableFetchResult(
                FetchFailure(
                    RequestFailure.CONFIGURATION_ERROR,
                    "No banner ad"
                )
            )
        )
    }

    private fun createAdView(appLovinSdk: AppLovinSdk, activity: Activity) {
        adView = bannerAdFactory.create(instanceId, appLovinSdk, adSize, activity)
    }

    private fun displayAd(adDisplay: AdDisplay) {
        adView?.run {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    AdViewResult(this)
                )
            )
        } ?: run {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult.NOT_READY
            )
        }
    }

    /**
     * True whether or not adView exists or has loaded.
     */
    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        uiThreadExecutorService.execute(Runnable {
            displayAd(adDisplay)
        })
        // Returned before the display event is sent; callers observe the outcome on its event
        // stream.
        return adDisplay
    }

    /**
     * Finds a view only if the executor has already run the creation task queued by init.
     */
    fun startLoad() {
        uiThreadExecutorService.execute(Runnable {
            loadAdView()
        })
    }

    class DefaultBannerAdFactory : BannerAdFactory {

        override fun create(
            instanceId: String,
            appLovinSdk: AppLovinSdk,
            bannerSize: AppLovinAdSize,
            activity: Activity
        ): AppLovinAdView = AppLovinAdView(appLovinSdk, bannerSize, instanceId, activity)

    }

    interface BannerAdFactory {
        /**
         * Creates [AppLovinAdView]
         */
        fun create(
            instanceId: String,
            appLovinSdk: AppLovinSdk,
            bannerSize: AppLovinAdSize,
            activity: Activity
        ): AppLovinAdView
    }
}

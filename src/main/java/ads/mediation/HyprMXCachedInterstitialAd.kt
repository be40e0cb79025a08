/*
 * Loads and shows a HyprMX interstitial placement, and runs the SDK calls through the UI thread
 * executor. loadAsync resolves the placement by name, attaches the shared HyprMXPlacementListener
 * and registers this object in the registry's fetchingAds map under placementName. show removes
 * the readyAds entry and registers the object in fetchingAds again before showing, or emits
 * NOT_READY when no ad is available.
 */
package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.hyprmx.android.sdk.placement.Placement

import java.util.concurrent.ExecutorService

class HyprMXCachedInterstitialAd(
    val hyprMXWrapper: HyprMXWrapper,
    val fetchFuture: SettableFuture<DisplayableFetchResult>,
    val placementName: String,
    val uiThreadExecutorService: ExecutorService,
    val adDisplay: AdDisplay
) : TypedCachedAd<Placement>() {

    /**
     * Assigned only inside loadPlacement. Calling isAvailable, or letting show run, before
     * loadAsync has completed throws UninitializedPropertyAccessException.
     */
    lateinit var hyprmxPlacement: Placement
    /**
     * A shared registry, so entries keyed by placementName are visible beyond this instance.
     */
    val adsCache: AdMapProvider<HyprMXCachedInterstitialAd> = AdCacheRegistry.INSTANCE

    private fun loadPlacement() {
        adsCache.fetchingAds[placementName] = this
        hyprMXWrapper.hyprMX.getPlacement(placementName).apply {
            setPlacementListener(HyprMXPlacementListener)
            loadAd()
        }.also {
            hyprmxPlacement = it
        }
    }

    private fun showPlacement() {
        if (hyprmxPlacement.isAdAvailable()) {
            adsCache.readyAds.remove(placementName)
            adsCache.fetchingAds[placementName] = this
            hyprmxPlacement.showAd()
        } else {
            Logger.error("HyprMXCachedInterstitialAd - HyprMX ad is not ready.")
            // Not ready is reported on the display stream rather than thrown, so the caller still
            // gets adDisplay.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
    }

    fun loadAsync() {
        uiThreadExecutorService.execute(::loadPlacement)
    }

    override fun isAvailable(): Boolean {
        // Unlike load and show, this check runs directly on the calling thread.
        return hyprmxPlacement.isAdAvailable()
    }

    override fun show(): AdDisplay {
        uiThreadExecutorService.execute(::showPlacement)
        return adDisplay
    }
}

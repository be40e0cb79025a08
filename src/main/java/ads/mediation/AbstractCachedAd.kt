/*
 * Loads one Unity Ads placement and shows it full screen. load() passes a new future and this ad
 * to UnityLoadListener. isAvailable() reads the shared loaded flag. show() starts Unity's display
 * only when that flag is set and a foreground activity exists; otherwise it reports NOT_READY.
 * Subclasses supply the ad type, the name and the callback run when showing completes.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.ads.UnityAds
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A Unity Ads full-screen ad for one placement: loads with UnityLoadListener and shows on the
 * foreground activity with UnityFullscreenShowListener.
 */
abstract class AbstractCachedAd(
    val metadataProvider: UnityAdsInterceptor,
    val adDisplay: AdDisplay,
    val activityProvider: ActivityProvider,
    val placementId: String
) : CachedAd {
    abstract val adType: Constants.AdType
    abstract val name: String
    abstract val showCompletionCallback: (UnityAds.UnityAdsShowCompletionState) -> Unit

    val instanceId: String get() = placementId
    val tag: String get() = name
    val logTag: String get() = name
    /**
     * Starts false, and isAvailable() returns it directly, so show() reports NOT_READY until
     * something sets it to true.
     */
    val loaded = AtomicBoolean(false)

    /**
     * Each call creates a fresh future and starts a new Unity load; the listener gets both that
     * future and this ad.
     */
    fun load(): SettableFuture<DisplayableFetchResult> =
        SettableFuture.create<DisplayableFetchResult>().also { UnityAds.load(placementId, UnityLoadListener(it, this)) }

    override fun isAvailable() = loaded.get()

    override fun show(): AdDisplay {
        val activity = activityProvider.foregroundActivity
        if (isAvailable() && activity != null) {
            // UnityFullscreenShowListener receives the subclass's completion callback, so how a
            // finished show is handled varies per subclass.
            UnityAds.show(activity, placementId, UnityFullscreenShowListener(this, showCompletionCallback))
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    fun notifyClose() {
        adDisplay.closeListener.set(true)
    }
}

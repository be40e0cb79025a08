/*
 * Keeps a loaded interstitial so it can be shown later, and turns the ad's lifecycle callbacks
 * into events on an AdDisplay. onLoad stores the ad, which makes isAvailable true; show then takes
 * the foreground activity and posts the real display to the UI executor. Display callbacks return
 * through a GamInterstitialCallback built around this object. They then fan out to the display and
 * click streams and to the close, impression and metadata listeners. The stored interstitial is
 * shared state: fetch and show errors clear it, and show errors also remove the resume interceptor
 * that display may have registered.
 */
package ads.mediation

import android.app.Activity
import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import java.util.concurrent.ExecutorService

class GamCachedInterstitialAd(
    val networkInstanceId: String,
    val context: Context,
    val activityProvider: ActivityProvider,
    val uiExecutor: ExecutorService,
    val interstitialAdActivityInterceptor: ActivityResumeListener,
    val adapter: GAMAdapter,
    metadataProvider: GamInterceptor,
    val adDisplay: AdDisplay
) : GamCachedAd<AdManagerInterstitialAd>() {

    val metadataProvider: MetadataProvider = metadataProvider
    /**
     * This is null until a load succeeds and is set back to null by fetch or show errors.
     * Availability depends on it alone.
     */
    var interstitialAd: AdManagerInterstitialAd? = null

    override fun isAvailable(): Boolean = interstitialAd != null

    /**
     * Always returns the same adDisplay at once, and the outcome arrives later as events.
     * NOT_READY is sent when no ad is loaded, and an internal error when there is no foreground
     * activity.
     */
    override fun show(): AdDisplay {
        Logger.debug("GAMCachedInterstitialAd - show() called")

        if (isAvailable()) {
            val foregroundActivity = activityProvider.foregroundActivity
            foregroundActivity?.let {
                // The display runs later on the UI executor, so showLoadedAd reads the ad field
                // again instead of relying on the check made here.
                uiExecutor.execute {
                    showLoadedAd(this, foregroundActivity)
                }
            } ?: run {
                val displayError =
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no activity to start showing the ad",
                        RequestFailure.INTERNAL
                    )
                adDisplay.displayEventStream.sendEvent(DisplayResult(displayError))
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }

        return adDisplay
    }

    /**
     * If the interstitial was cleared between show and this task, it only logs an error and sends
     * no display event.
     */
    private fun showLoadedAd(cachedAd: GamCachedInterstitialAd, activity: Activity) {
        cachedAd.interstitialAd?.let {
            // The resume interceptor is registered only when ad transparency is on for
            // interstitials, and it is registered before show so it can catch the ad's activity
            // resume.
            if (cachedAd.adapter.isAdTransparencyEnabledFor(Constants.AdType.INTERSTITIAL)) {
                cachedAd.activityProvider.registerLifecycleCallbacks(cachedAd.interstitialAdActivityInterceptor)
            }
            // The callback is set before show so that impression, click, close and show-error
            // callbacks all come back to this object.
            it.fullScreenContentCallback = GamInterstitialCallback(cachedAd)
            it.show(activity)
        } ?: Logger.error("GAMCachedInterstitialAd - Interstitial ad was not loaded")
    }

    /**
     * This only completes the billable listener; the SUCCESS display event comes from
     * onImpression.
     */
    override fun onBillableImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onLoad(ad: AdManagerInterstitialAd) {
        Logger.debug("GAMCachedInterstitialAd - onLoad() triggered")
        interstitialAd = ad
    }

    override fun onFetchError(error: AdError) {
        Logger.debug("GAMCachedInterstitialAd - onFetchError() triggered - ${error.code} - ${error.message}.")
        interstitialAd = null
    }

    override fun onShowError(error: AdError) {
        Logger.debug("GAMCachedInterstitialAd - onShowError() triggered - ${error.code} - ${error.message}.")
        interstitialAd = null
        // Removing the interceptor here keeps it from staying registered when the ad failed to
        // appear.
        activityProvider.unregisterLifecycleCallbacks(interstitialAdActivityInterceptor)
        val displayError = error.toDisplayError()
        val displayResult = DisplayResult(displayError)
        adDisplay.displayEventStream.sendEvent(displayResult)
    }

    override fun onImpression() {
        Logger.debug("GAMCachedInterstitialAd - onImpression() triggered")
        // SUCCESS is sent before the metadata lookup starts, so display success never waits on
        // metadata.
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // The lookup is asynchronous. Its callback completes the report listener with either the
        // metadata or the missing-metadata error.
        metadataProvider.getMetadataForInstance(
            Constants.AdType.INTERSTITIAL,
            networkInstanceId,
            object : MetadataStore.MetadataCallback {
                override fun onError(error: MissingMetadataException) {
                    Logger.debug("GAMCachedInterstitialAd - $error")
                    adDisplay.reportAdMetadataListener.set(Result.failure<MetadataReport>(error))
                }

                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(Result.success<MetadataReport>(adMetadata))
                }
            })
    }

    override fun onClick() {
        Logger.debug("GAMCachedInterstitialAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("GAMCachedInterstitialAd - onClose() triggered")
        adDisplay.closeListener.set(true)
    }
}

/*
 * Wraps an Ogury interstitial as a cached ad. load starts the request and returns a future that
 * onLoad or onLoadError completes. isAvailable reflects the Ogury ad's loaded state. show starts
 * display and hands back the AdDisplay that later events reach.
 */
package ads.mediation

import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryInterstitialAd

internal class CachedOguryInterstitialAd constructor(
    oguryAPIWrapper: OguryApiWrapper,
    adUnitId: String,
    context: Context,
    adDisplay: AdDisplay
) : CachedInterstitialAd(adUnitId, context, adDisplay),
    AdLoadCallback<OguryInterstitialAd, OguryError, OguryError> {

    val fetchResult = SettableFuture.create<DisplayableFetchResult>()

    /**
     * The ad is created on first access from load, isAvailable or show. The listener receives this
     * wrapper, not the Ogury ad that this refers to inside apply.
     */
    val ad by lazy {
        OguryInterstitialAd(context, adUnitId).apply { setListener(OguryInterstitialListener(this@CachedOguryInterstitialAd)) }
    }

    /**
     * Loads the ad; fetchResult completes through onLoad or onLoadError.
     */
    fun load(): SettableFuture<DisplayableFetchResult> {
        ad.load()
        return fetchResult
    }

    override fun onLoad(ad: OguryInterstitialAd) {
        fetchResult.set(DisplayableFetchResult(this))
    }

    override fun onLoadError(error: OguryError) {
        // Every Ogury load error maps to RequestFailure.UNKNOWN and carries Ogury's message.
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.UNKNOWN, error.message)))
    }

    /**
     * Show failures are reported on the display stream rather than the fetch future, as
     * INTERNAL_ERROR with RequestFailure.INTERNAL.
     */
    override fun onShowError(error: OguryError) {
        adDisplay.displayEventStream.sendEvent(
            DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, error.message, RequestFailure.INTERNAL))
        )
    }

    override fun isAvailable(): Boolean {
        Logger.debug("OguryCachedInterstitialAd - isAvailable() called")
        return ad.isLoaded
    }

    /**
     * Returns the AdDisplay at once; a failed show is reported on it later through onShowError.
     */
    override fun show(): AdDisplay {
        ad.show()
        Logger.debug("OguryCachedInterstitialAd - show() called")
        return adDisplay
    }
}

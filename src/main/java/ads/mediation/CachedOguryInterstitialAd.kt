package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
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
     * Created on first access of ad, not when this object is constructed.
     */
    val ad by lazy {
        OguryInterstitialAd(context, adUnitId)
    }

    /**
     * Reports the SDK's own loaded flag; fetchResult is not consulted here.
     */
    override fun isAvailable(): Boolean {
        Logger.debug("OguryCachedInterstitialAd - isAvailable() called")
        return ad.isLoaded
    }

    /**
     * Returns the shared adDisplay; later display events are delivered through it.
     */
    override fun show(): AdDisplay {
        ad.show()
        Logger.debug("OguryCachedInterstitialAd - show() called")
        return adDisplay
    }
}

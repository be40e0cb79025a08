/*
 * Takes a marketplace interstitial from an auction response through to display. parseResult passes
 * the response body and headers to MarketplaceBridge, together with a
 * MarketplaceInterstitialLoadListener that holds this object and the fetch future. marketplaceAd
 * stays null until it is assigned from outside this class. show needs a foreground activity and
 * passes a MarketplaceShowCallback, and every path returns the same adDisplay.
 */
package ads.mediation

import android.app.Activity

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

import marketplace.MarketplaceAdHandle
import marketplace.MarketplaceBridge

import org.json.JSONObject

open class MarketplaceCachedInterstitialAd(
    val activityProvider: ActivityProvider,
    val placementId: String,
    val marketplaceBridge: MarketplaceBridge,
    val adDisplay: AdDisplay
) : BaseDisplayableAd() {

    /**
     * Nothing in this class assigns it, so availability and show depend on outside code setting
     * it.
     */
    var marketplaceAd: MarketplaceAdHandle? = null

    override fun parseResult(
        fetchResult: SettableFuture<DisplayableFetchResult>,
        auctionResponseBody: JSONObject,
        headers: Map<String, String>
    ) {
        Logger.debug("MarketplaceCachedInterstitialAd - load() called")

        marketplaceBridge.loadInterstitial(
            placementId,
            auctionResponseBody,
            headers,
            MarketplaceInterstitialLoadListener(this, fetchResult)
        )
    }

    override fun isAvailable(): Boolean {
        // A null handle counts as unavailable, because comparing null with true gives false.
        return marketplaceAd?.isAvailable() == true
    }

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedInterstitialAd - show() called")

        // With no foreground activity, an INTERNAL_ERROR result goes on the display stream and the
        // method returns early without touching marketplaceAd.
        val activity: Activity = activityProvider.foregroundActivity ?: run {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no foreground activity to show the interstitial",
                        null
                    )
                )
            )
            return adDisplay
        }

        // If no handle has been set, nothing is shown and no display event is sent.
        marketplaceAd?.show(activity, MarketplaceShowCallback(this))

        return adDisplay
    }
}

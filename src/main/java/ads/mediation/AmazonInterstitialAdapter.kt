/*
 * Binds Amazon interstitial ads to the shared DisplayableAdapter flow. Every constructor argument
 * goes unchanged to the base class, and this subclass supplies only its name and a listener that
 * reports ad events back to it.
 */
package ads.mediation

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class AmazonInterstitialAdapter(
    preBidFloor: Double,
    bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    adDisplay: AdDisplay
) : DisplayableAdapter(
    preBidFloor, bidInfo, fetchFuture, uiThreadExecutorService,
    context, activityProvider, apsApiWrapper, adDisplay
) {

    /**
     * Used as the prefix of the no-fill failure message built in BaseInterstitialListener.
     */
    override fun adapterName(): String = "AmazonInterstitialAdapter"

    override fun createAdListener(): DTBAdInterstitialListener = AmazonInterstitialListener(this)
}

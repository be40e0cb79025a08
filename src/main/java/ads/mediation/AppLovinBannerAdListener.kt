/*
 * Handles the load, click and display callbacks of one AppLovin banner. Receiving an ad completes
 * the banner's fetch future with the banner itself; a failure completes it with a failure typed
 * from the error code. Clicks, display and hiding reach the banner's ad display as click, billable
 * impression and close.
 */
package ads.mediation

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * Completes the banner's fetch and forwards its clicks, impression and hiding.
 */
internal class AppLovinBannerAdListener(private val bannerAd: AppLovinBannerAd) :
    AppLovinAdLoadListener, AppLovinAdClickListener, AppLovinAdDisplayListener {
    override fun adReceived(ad: AppLovinAd) {
        bannerAd.fetchFuture.set(DisplayableFetchResult(bannerAd))
    }

    override fun failedToReceiveAd(errorCode: Int) {
        // 204 is AppLovin's no-fill code.
        val failure = if (errorCode == 204) RequestFailure.NO_FILL else RequestFailure.UNKNOWN
        // For example, error 204 yields NO_FILL with the message "AppLovin error 204", while 500
        // yields UNKNOWN with "AppLovin error 500".
        bannerAd.fetchFuture.set(DisplayableFetchResult(FetchFailure(failure, "AppLovin error $errorCode")))
    }

    override fun adClicked(ad: AppLovinAd) = bannerAd.adDisplay.clickEventStream.sendEvent(true)

    override fun adDisplayed(ad: AppLovinAd) {
        bannerAd.adDisplay.billableImpressionListener.set(true)
    }

    override fun adHidden(ad: AppLovinAd) {
        bannerAd.adDisplay.closeListener.set(true)
    }
}

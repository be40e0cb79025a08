/*
 * Static factory methods that build HyBid interstitial, rewarded and banner-view objects. Callers
 * pass a context, a zone id and, where needed, a listener and app token, and never call the SDK
 * constructors themselves.
 */
package ads.mediation

import android.content.Context
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd
import net.pubnative.lite.sdk.views.HyBidAdView

/**
 * Wrapper facade for Verve SDKs.
 */
object VerveSDKAPIWrapper {
    /**
     * This method takes the zone id before the app token, but the SDK constructor takes the app
     * token first, so the arguments are swapped when passed on.
     */
    @JvmStatic
    fun createInterstitial(context: Context, zoneId: String, appToken: String?, listener: InterstitialAdListener): HyBidInterstitialAd =
        HyBidInterstitialAd(context, appToken, zoneId, listener)

    /**
     * Variant without an app token, using the constructor that takes only context, zone id and
     * listener.
     */
    @JvmStatic
    fun createInterstitialForZone(context: Context, zoneId: String, listener: InterstitialAdListener): HyBidInterstitialAd =
        HyBidInterstitialAd(context, zoneId, listener)

    /**
     * Same argument reordering as createInterstitial.
     */
    @JvmStatic
    fun createRewarded(context: Context, zoneId: String, appToken: String?, listener: RewardedAdListener): HyBidRewardedAd =
        HyBidRewardedAd(context, appToken, zoneId, listener)

    @JvmStatic
    fun createRewardedForZone(context: Context, zoneId: String, listener: RewardedAdListener): HyBidRewardedAd =
        HyBidRewardedAd(context, zoneId, listener)

    /**
     * Takes only a context; no zone or listener is attached here.
     */
    @JvmStatic
    fun createAdView(context: Context): HyBidAdView = HyBidAdView(context)
}

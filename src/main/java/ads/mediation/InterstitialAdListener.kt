/*
 * Gives HyBid's interstitial listener callbacks a type in this package.
 */
package ads.mediation

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd

interface InterstitialAdListener : HyBidInterstitialAd.Listener

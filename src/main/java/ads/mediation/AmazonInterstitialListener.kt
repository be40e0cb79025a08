/*
 * Specializes BaseInterstitialListener for the Amazon interstitial adapter, adding no behaviour.
 */
package ads.mediation

class AmazonInterstitialListener(adapter: AmazonInterstitialAdapter) :
    BaseInterstitialListener<AmazonInterstitialAdapter>(adapter)

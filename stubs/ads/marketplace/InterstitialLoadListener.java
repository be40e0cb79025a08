// Stand-in for the Marketplace's interstitial load listener.
package ads.marketplace;

public interface InterstitialLoadListener {
    void onAdLoaded(Ad ad);

    void onAdLoadFailed(AdLoadError error);
}

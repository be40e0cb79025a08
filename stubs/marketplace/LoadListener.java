// Stand-in for the Marketplace's rewarded load listener.
package marketplace;

public interface LoadListener {
    void onAdLoaded(Ad ad);

    void onAdLoadFailed(AdLoadError error);
}

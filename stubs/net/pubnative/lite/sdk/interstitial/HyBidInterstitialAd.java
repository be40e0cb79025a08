// Stand-in for HyBid's interstitial: only built here (no job loads or shows one), so it has just its constructors and listener type.
package net.pubnative.lite.sdk.interstitial;

import android.content.Context;

public class HyBidInterstitialAd {
    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        void onInterstitialImpression();

        void onInterstitialClick();

        void onInterstitialDismissed();
    }

    public HyBidInterstitialAd(Context context, String appToken, String zoneId, Listener listener) {
    }

    public HyBidInterstitialAd(Context context, String zoneId, Listener listener) {
    }
}

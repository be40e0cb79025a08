// Stand-in for the Marketplace SDK: a load from an auction response fills at once and contacts no server.
package marketplace;

import org.json.JSONObject;

import java.util.Map;

import ads.marketplace.InterstitialAd;
import ads.marketplace.InterstitialLoadListener;

public class MarketplaceBridge {
    public static boolean failNextLoad;

    private static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }

    public void loadInterstitial(String placementId, JSONObject auctionResponse, Map<String, String> headers, InterstitialLoadListener listener) {
        if (takeFailure()) {
            listener.onAdLoadFailed(new ads.marketplace.AdLoadError(AdLoadError.Type.NO_FILL, "No fill"));
        } else {
            listener.onAdLoaded(new InterstitialAd());
        }
    }

    public void loadRewarded(String placementId, JSONObject auctionResponse, Map<String, String> headers, LoadListener listener) {
        if (takeFailure()) {
            listener.onAdLoadFailed(new AdLoadError(AdLoadError.Type.NO_FILL, "No fill"));
        } else {
            listener.onAdLoaded(new RewardedAd());
        }
    }
}

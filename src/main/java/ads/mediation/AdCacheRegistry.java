/*
 * Holds one shared pair of insertion-ordered maps, for ads still being fetched and ads ready to
 * use, and exposes them through the AdMapProvider getters.
 */
package ads.mediation;

import java.util.LinkedHashMap;

public final class AdCacheRegistry implements AdMapProvider<HyprMXCachedInterstitialAd> {

    public static final AdCacheRegistry INSTANCE = new AdCacheRegistry();

    public static final LinkedHashMap fetchingAds = new LinkedHashMap<>();
    public static final LinkedHashMap readyAds = new LinkedHashMap<>();

    @Override
    public LinkedHashMap getReadyAds() {
        return readyAds;
    }

    @Override
    public LinkedHashMap getFetchingAds() {
        return fetchingAds;
    }
}

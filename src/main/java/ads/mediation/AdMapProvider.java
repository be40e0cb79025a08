/*
 * Contract for exposing an ad cache's ready and fetching maps.
 */
package ads.mediation;

import java.util.LinkedHashMap;

public interface AdMapProvider <T extends TypedCachedAd<?>> {

    LinkedHashMap getReadyAds();

    LinkedHashMap getFetchingAds();

}

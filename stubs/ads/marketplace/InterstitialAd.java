// Stand-in for a Marketplace interstitial.
package ads.marketplace;

import marketplace.MarketplaceAdHandle;

public final class InterstitialAd extends MarketplaceAdHandle implements Ad {
    public InterstitialAd() {
    }
}

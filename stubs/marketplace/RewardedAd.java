// Stand-in for a Marketplace rewarded ad: it rewards before close.
package marketplace;

public final class RewardedAd extends MarketplaceAdHandle implements Ad {
    RewardedAd() {
    }

    @Override
    void beforeClose(ShowListener listener) {
        listener.onReward();
    }
}

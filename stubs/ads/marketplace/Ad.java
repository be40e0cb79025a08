// Stand-in for a Marketplace interstitial-side ad.
package ads.marketplace;

public interface Ad {
}

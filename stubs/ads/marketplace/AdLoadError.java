// Stand-in for a Marketplace interstitial load error; it is the Marketplace's load error.
package ads.marketplace;

public class AdLoadError extends marketplace.AdLoadError {
    public AdLoadError(Type type, String message) {
        super(type, message);
    }
}

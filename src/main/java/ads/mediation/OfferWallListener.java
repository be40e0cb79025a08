package ads.mediation;

import com.fyber.fairbid.ads.offerwall.OfferWallError;
import com.fyber.fairbid.ads.offerwall.ShowOptions;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyRequestOptions;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencySuccessfulResponse;
import com.fyber.fairbid.sdk.privacy.OfferWallPrivacyConsent;

/**
 * Listener for offer wall lifecycle and virtual currency events.
 */
public interface OfferWallListener {
    /**
     * Called when the offer wall privacy consent changes. The show callbacks below identify a show
     * by showId, while a failed show carries a requestId instead; placementId and geometry arrive
     * as plain strings.
     */
    void onPrivacyConsentChanged(OfferWallPrivacyConsent privacyConsent);

    /**
     * Called when an offer wall is ready.
     */
    void onReady();

    /**
     * Called when a show request is made.
     *
     * @param showOptions the {@link ShowOptions} sent with the show request
     */
    void onShowRequested(ShowOptions showOptions, String audioMuted);

    /**
     * Called when an offer wall is shown.
     */
    void onOfferWallShown(long showId,
                          ShowOptions showOptions,
                          String placementId,
                          String geometry);

    /**
     * Called when showing an offer wall fails.
     *
     * @param error the error that occurred
     */
    void onOfferWallShowFailed(long requestId,
                               ShowOptions showOptions,
                               String placementId,
                               String geometry,
                               OfferWallError error);

    /**
     * Called when an offer wall is dismissed.
     */
    void onOfferWallDismissed(long showId,
                              ShowOptions showOptions,
                              String placementId,
                              String geometry);

    /**
     * Called when a virtual currency request is made.
     *
     * @param requestOptions the request parameters
     */
    void onVirtualCurrencyRequested(VirtualCurrencyRequestOptions requestOptions);

    /**
     * Called when a virtual currency request succeeds.
     */
    void onVirtualCurrencySuccess(long requestId, VirtualCurrencySuccessfulResponse successfulResponse);
    /**
     * Called when a virtual currency request fails.
     */
    void onVirtualCurrencyError(long requestId, VirtualCurrencyErrorResponse errorResponse);
}

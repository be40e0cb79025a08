// Stand-in for the outside mediation SDK's offer wall privacy consent.
package com.fyber.fairbid.sdk.privacy;

public final class OfferWallPrivacyConsent {
}

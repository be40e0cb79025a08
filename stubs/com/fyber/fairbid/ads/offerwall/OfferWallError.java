// Stand-in for the outside mediation SDK's offer wall type OfferWallError.
package com.fyber.fairbid.ads.offerwall;

public final class OfferWallError {
}

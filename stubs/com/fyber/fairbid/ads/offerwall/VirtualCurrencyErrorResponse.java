// Stand-in for the outside mediation SDK's offer wall type VirtualCurrencyErrorResponse.
package com.fyber.fairbid.ads.offerwall;

public final class VirtualCurrencyErrorResponse {
}

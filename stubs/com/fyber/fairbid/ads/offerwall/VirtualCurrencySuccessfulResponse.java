// Stand-in for the outside mediation SDK's offer wall type VirtualCurrencySuccessfulResponse.
package com.fyber.fairbid.ads.offerwall;

public final class VirtualCurrencySuccessfulResponse {
}

// Stand-in for the outside mediation SDK's offer wall type VirtualCurrencyRequestOptions.
package com.fyber.fairbid.ads.offerwall;

public final class VirtualCurrencyRequestOptions {
}

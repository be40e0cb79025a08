// Stand-in for the outside mediation SDK's offer wall type ShowOptions.
package com.fyber.fairbid.ads.offerwall;

public final class ShowOptions {
}

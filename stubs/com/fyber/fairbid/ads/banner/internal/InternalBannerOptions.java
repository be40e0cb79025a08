// Stand-in for the outside mediation SDK's banner options.
package com.fyber.fairbid.ads.banner.internal;

public class InternalBannerOptions {
}

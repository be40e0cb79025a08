// Stand-in for the outside mediation SDK's banner sizes.
package com.fyber.fairbid.ads.banner;

public enum BannerSize { SMART, MREC }

// Stand-in for the outside mediation SDK's user sexual orientation values.
package com.fyber.fairbid.ads.offerwall.user;

public enum SexualOrientation { HETEROSEXUAL, BISEXUAL, HOMOSEXUAL, OTHER }

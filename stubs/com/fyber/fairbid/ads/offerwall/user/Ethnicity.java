// Stand-in for the outside mediation SDK's user ethnicity values.
package com.fyber.fairbid.ads.offerwall.user;

public enum Ethnicity { ASIAN, BLACK, HISPANIC, OTHER, WHITE }

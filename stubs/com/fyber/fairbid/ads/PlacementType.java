// Stand-in for the outside mediation SDK's placement types.
package com.fyber.fairbid.ads;

public enum PlacementType {
    INTERSTITIAL, REWARDED, BANNER
}

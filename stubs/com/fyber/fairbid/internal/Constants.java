// Stand-in for the outside mediation SDK's constants.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.ads.PlacementType;

public final class Constants {
    public enum AdType {
        INTERSTITIAL(PlacementType.INTERSTITIAL), REWARDED(PlacementType.REWARDED), BANNER(PlacementType.BANNER);

        private final PlacementType placementType;

        AdType(PlacementType placementType) {
            this.placementType = placementType;
        }

        public PlacementType getPlacementType() {
            return placementType;
        }
    }
}

// Stand-in for the outside mediation SDK's placement.
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.AdUnit;

public final class Placement {
    private final int id;
    private final String name;
    private final Constants.AdType adType;
    private final AdUnit defaultAdUnit;

    public Placement(int id, String name, Constants.AdType adType, AdUnit defaultAdUnit) {
        this.id = id;
        this.name = name;
        this.adType = adType;
        this.defaultAdUnit = defaultAdUnit;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public AdUnit getDefaultAdUnit() {
        return defaultAdUnit;
    }
}

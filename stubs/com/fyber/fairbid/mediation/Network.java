// Stand-in for the outside mediation SDK's network list.
package com.fyber.fairbid.mediation;

public enum Network {
    GAM("GAM", "Google Ad Manager");

    private final String canonicalName;
    private final String marketingName;

    Network(String canonicalName, String marketingName) {
        this.canonicalName = canonicalName;
        this.marketingName = marketingName;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public String getMarketingName() {
        return marketingName;
    }
}

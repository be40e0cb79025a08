// Stand-in for the outside mediation SDK's offer wall start options.
package com.fyber.fairbid.ads;

public final class OfferWallStartOptions {
    private final boolean advertisingIdDisabled;

    public OfferWallStartOptions(boolean advertisingIdDisabled) {
        this.advertisingIdDisabled = advertisingIdDisabled;
    }

    public boolean isAdvertisingIdDisabled() {
        return advertisingIdDisabled;
    }
}

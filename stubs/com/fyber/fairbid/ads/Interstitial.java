// Stand-in for the outside mediation SDK's interstitial entry point.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.internal.ServiceLocator;

public final class Interstitial {
    public static ImpressionData getImpressionData(String placementId) {
        return ServiceLocator.INSTANCE.requests().impressionData(placementId);
    }
}

// Stand-in for the outside mediation SDK's rewarded entry point.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.internal.ServiceLocator;

public final class Rewarded {
    public static ImpressionData getImpressionData(String placementId) {
        return ServiceLocator.INSTANCE.requests().impressionData(placementId);
    }
}

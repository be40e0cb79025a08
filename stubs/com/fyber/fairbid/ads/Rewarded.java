// Stand-in for the outside mediation SDK's rewarded entry point.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.internal.e_2;

public final class Rewarded {
    public static ImpressionData getImpressionData(String placementId) {
        return e_2.a.m().impressionData(placementId);
    }
}

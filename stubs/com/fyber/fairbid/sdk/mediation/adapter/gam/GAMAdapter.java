// Stand-in for the outside mediation SDK's Google Ad Manager adapter: the ad types with ad transparency on.
package com.fyber.fairbid.sdk.mediation.adapter.gam;

import com.fyber.fairbid.internal.Constants;

import java.util.EnumSet;
import java.util.Set;

public class GAMAdapter {
    public final Set<Constants.AdType> adTransparencyTypes = EnumSet.noneOf(Constants.AdType.class);

    public boolean isAdTransparencyEnabledFor(Constants.AdType adType) {
        return adTransparencyTypes.contains(adType);
    }
}

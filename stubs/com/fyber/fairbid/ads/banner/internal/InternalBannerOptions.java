// Stand-in for the outside mediation SDK's banner options.
package com.fyber.fairbid.ads.banner.internal;

import android.view.Gravity;

public class InternalBannerOptions {
    /** Vertical gravity of the banner. */
    public int position = Gravity.BOTTOM;

    public int getPosition() {
        return position;
    }
}

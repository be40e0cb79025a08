// Stand-in for the outside mediation SDK's cached ad: a fetched ad that can be shown.
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.lifecycle.AdDisplay;

public interface CachedAd {
    boolean isAvailable();

    AdDisplay show();
}

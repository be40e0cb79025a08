// Stand-in for the outside mediation SDK's fetch result: the fetched ad, or why the fetch failed.
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.lifecycle.FetchFailure;

public final class DisplayableFetchResult {
    private final CachedAd cachedAd;
    private final FetchFailure fetchFailure;

    public DisplayableFetchResult(CachedAd cachedAd) {
        this.cachedAd = cachedAd;
        this.fetchFailure = null;
    }

    public DisplayableFetchResult(FetchFailure fetchFailure) {
        this.cachedAd = null;
        this.fetchFailure = fetchFailure;
    }

    public boolean isSuccess() {
        return cachedAd != null;
    }

    public CachedAd getCachedAd() {
        return cachedAd;
    }

    public FetchFailure getFetchFailure() {
        return fetchFailure;
    }
}

// Stand-in for the outside mediation SDK's service locator.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.mediation.adapter.AdapterPool;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static final Dependencies DEPENDENCIES = new Dependencies();
    private final AdapterPool adapterPool = new AdapterPool();
    private final MediationRequests requests = new MediationRequests();

    public AdapterPool adapterPool() {
        return adapterPool;
    }

    /** The listener slots (interstitial and rewarded). */
    public MediationRequests listeners() {
        return requests;
    }

    /** The request service. */
    public MediationRequests requests() {
        return requests;
    }
}

// Stand-in for the outside mediation SDK's service locator.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.mediation.adapter.AdapterPool;

public final class e_2 {
    public static final e_2 a = new e_2();
    public static final f_2 b = new f_2();
    private final AdapterPool adapterPool = new AdapterPool();
    private final MediationRequests requests = new MediationRequests();

    public AdapterPool a() {
        return adapterPool;
    }

    /** The listener slots (interstitial {@code d}, rewarded {@code e}). */
    public MediationRequests j() {
        return requests;
    }

    /** The request service. */
    public MediationRequests m() {
        return requests;
    }
}

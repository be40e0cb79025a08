// Stand-in for the outside mediation SDK's network model: one network instance of a placement.
package com.fyber.fairbid.mediation.display;

import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.MutableKeyValueStore;

import ads.mediation.AdEvent;

public final class NetworkModel {
    private final String name;
    private final String instanceId;
    public final Constants.AdType adType;
    public int d;
    public Object variantId = 0;
    public double cpm;
    public double pricingValue;
    public final MutableKeyValueStore config = new MutableKeyValueStore();
    private final long fetchTimeoutSeconds;

    public NetworkModel(String name, String instanceId, Constants.AdType adType, long fetchTimeoutSeconds) {
        this.name = name;
        this.instanceId = instanceId;
        this.adType = adType;
        this.fetchTimeoutSeconds = fetchTimeoutSeconds;
    }

    public String getName() {
        return name;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public long fetchTimeoutSeconds() {
        return fetchTimeoutSeconds;
    }

    public boolean isCapped(AdEvent cappingPolicy) {
        return cappingPolicy.isCapped(instanceId);
    }
}

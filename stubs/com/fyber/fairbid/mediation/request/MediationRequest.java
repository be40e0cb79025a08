// Stand-in for the outside mediation SDK's mediation request.
package com.fyber.fairbid.mediation.request;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;

import java.util.UUID;

public final class MediationRequest {
    private final Constants.AdType adType;
    private final String placementId;
    private final String requestId = UUID.randomUUID().toString();
    public boolean testSuiteRequest;
    public boolean autoRequest;
    public boolean refresh;
    public InternalBannerOptions internalBannerOptions;
    public int adUnitId;

    public MediationRequest(Constants.AdType adType, String placementId) {
        this.adType = adType;
        this.placementId = placementId;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isTestSuiteRequest() {
        return testSuiteRequest;
    }

    public void setTestSuiteRequest() {
        testSuiteRequest = true;
    }

    public void setAdUnitId(int adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isAutoRequest() {
        return autoRequest;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public InternalBannerOptions getInternalBannerOptions() {
        return internalBannerOptions;
    }
}

// Stand-in for the outside mediation SDK's metadata lookup.
package com.fyber.fairbid.adtransparency.interceptors;

import com.fyber.fairbid.internal.Constants;

public interface MetadataProvider {
    void getMetadataForInstance(Constants.AdType adType, String instanceId, MetadataStore.MetadataCallback callback);
}

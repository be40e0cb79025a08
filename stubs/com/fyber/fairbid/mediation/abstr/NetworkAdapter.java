// Stand-in for the outside mediation SDK's network adapter base; network adapters implement the fetch.
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;

import java.util.Collection;

import ads.mediation.FetchHandle;

public abstract class NetworkAdapter {
    public final SettableFuture<Boolean> adapterStarted = SettableFuture.create();

    public abstract String getMarketingName();

    public abstract String getMarketingVersion();

    public abstract Collection<Constants.AdType> getAllAdTypeCapabilities();

    public abstract boolean isReady(Constants.AdType adType, String instanceId);

    public abstract FetchHandle fetch(FetchOptions options);

    public boolean isFetchSupported(FetchOptions options) {
        return getAllAdTypeCapabilities().contains(options.getAdType());
    }
}

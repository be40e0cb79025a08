// Stand-in for the outside mediation SDK's Marketplace adapter (it fills nothing here).
package com.fyber.fairbid.sdk.mediation.adapter.marketplace;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.sdk.R;

import java.util.Arrays;
import java.util.Collection;

import ads.mediation.FetchHandle;

public class MarketplaceAdapter extends NetworkAdapter {
    @Override
    public String getMarketingName() {
        return Network.FYBERMARKETPLACE.getMarketingName();
    }

    @Override
    public String getCanonicalName() {
        return Network.FYBERMARKETPLACE.getCanonicalName();
    }

    @Override
    public String getMarketingVersion() {
        return "1.0";
    }

    @Override
    public Collection<Constants.AdType> getAllAdTypeCapabilities() {
        return Arrays.asList(Constants.AdType.values());
    }

    @Override
    public boolean isReady(Constants.AdType adType, String instanceId) {
        return false;
    }

    @Override
    public FetchHandle fetch(FetchOptions options) {
        SettableFuture<FetchResult> future = SettableFuture.create();
        future.set(new FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL));
        return new FetchHandle(future, true, System.currentTimeMillis());
    }

    @Override
    public int getIconResource() {
        return R.drawable.fb_ic_network_marketplace;
    }
}

// Stand-in for the outside mediation SDK's network adapter base; network adapters implement the fetch.
package com.fyber.fairbid.mediation.abstr;

import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;

import java.util.Collection;

import ads.mediation.FetchHandle;

public abstract class NetworkAdapter {
    public final SettableFuture<Boolean> adapterStarted = SettableFuture.create();

    public abstract String getMarketingName();

    public abstract String getMarketingVersion();

    public String getCanonicalName() {
        return getMarketingName().toLowerCase(java.util.Locale.ROOT);
    }

    /** The network's logo in the test suite; none by default. */
    public int getIconResource() {
        return 0;
    }

    public abstract Collection<Constants.AdType> getAllAdTypeCapabilities();

    public abstract boolean isReady(Constants.AdType adType, String instanceId);

    public abstract FetchHandle fetch(FetchOptions options);

    public boolean isFetchSupported(FetchOptions options) {
        return getAllAdTypeCapabilities().contains(options.getAdType());
    }

    /** Shows the ad fetched for the instance; an adapter that cannot show answers NOT_READY. */
    public AdDisplay show(Constants.AdType adType, String instanceId) {
        AdDisplay display = AdDisplay.newBuilder().build();
        new Handler(Looper.getMainLooper()).post(() -> display.displayEventStream.sendEvent(DisplayResult.NOT_READY));
        return display;
    }
}

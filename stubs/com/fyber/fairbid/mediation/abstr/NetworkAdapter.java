// Stand-in for the outside mediation SDK's network adapter base; network adapters implement the fetch.
package com.fyber.fairbid.mediation.abstr;

import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

import java.util.Collection;

import kotlin.Pair;

import ads.mediation.FetchHandle;

public abstract class NetworkAdapter {
    public final SettableFuture<Boolean> adapterStarted = SettableFuture.create();
    public boolean testMode;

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

    public AdDisplay show(Constants.AdType adType, String instanceId) {
        return show(adType, instanceId, AdDisplay.newBuilder().build());
    }

    /** Shows the ad fetched for the instance on the given display; an adapter that cannot show answers NOT_READY. */
    public AdDisplay show(Constants.AdType adType, String instanceId, AdDisplay display) {
        new Handler(Looper.getMainLooper()).post(() -> display.displayEventStream.sendEvent(DisplayResult.NOT_READY));
        return display;
    }

    /** Turns the network's test mode on or off; the answer, (canonical name, test mode), goes out on bus message 8. */
    public void setTestMode(boolean enabled) {
        testMode = enabled;
        EventBus.eventBusMainThread.obtainMessage(8, new Pair<>(getCanonicalName(), testMode)).sendToTarget();
    }
}

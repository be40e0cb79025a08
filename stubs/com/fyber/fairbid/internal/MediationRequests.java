// Stand-in for the outside mediation SDK's request and show service: each request asks the pooled adapters of its
// ad type in turn, the first fill wins; the placement's listener hears of it on the main thread.
package com.fyber.fairbid.internal;

import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import ads.mediation.ImpressionDataInternal;
import ads.mediation.ScreenUtils;

public final class MediationRequests {
    public final AtomicReference<InterstitialListener> interstitialListener = new AtomicReference<>();
    public final AtomicReference<RewardedListener> rewardedListener = new AtomicReference<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, NetworkAdapter> winners = new ConcurrentHashMap<>();
    private final Map<String, ImpressionData> impressions = new ConcurrentHashMap<>();
    private final UserSessionTracker sessions = new UserSessionTracker();

    public ImpressionData impressionData(String placementId) {
        return impressions.get(placementId);
    }

    /** Starts a request. */
    public void request(MediationRequest request) {
        String id = request.getPlacementId();
        Constants.AdType adType = request.getAdType();
        winners.remove(id);
        impressions.remove(id);
        notify(adType, id, "start");
        List<NetworkAdapter> candidates = new ArrayList<>();
        for (NetworkAdapter adapter : ServiceLocator.INSTANCE.adapterPool().adapters.values()) {
            if (adapter.getAllAdTypeCapabilities().contains(adType)) {
                candidates.add(adapter);
            }
        }
        next(request, candidates.iterator());
    }

    private void next(MediationRequest request, Iterator<NetworkAdapter> candidates) {
        String id = request.getPlacementId();
        if (!candidates.hasNext()) {
            notify(request.getAdType(), id, "unavailable");
            return;
        }
        NetworkAdapter adapter = candidates.next();
        FetchOptions.Builder builder = FetchOptions.builder(adapter.getMarketingName(), request.getAdType(), new ScreenUtils(ServiceLocator.DEPENDENCIES.contextReference().getApplicationContext()));
        builder.networkInstanceId = id;
        adapter.fetch(new FetchOptions(builder)).getFuture().whenComplete((FetchResult result, Throwable error) -> {
            if (result != null && result.isSuccess()) {
                winners.put(id, adapter);
                NetworkModel model = new NetworkModel(adapter.getMarketingName(), id, request.getAdType(), 0);
                model.d = 1; // a waterfall network, not a programmatic one
                NetworkResult won = new NetworkResult.Builder(result, model, adapter, request.getRequestId()).build();
                impressions.put(id, ImpressionDataInternal.ImpressionDataFactory.create(won, model.pricingValue, sessions));
                notify(request.getAdType(), id, "available");
            } else {
                next(request, candidates);
            }
        });
    }

    /** Shows the filled ad of a placement. */
    public void show(Constants.AdType adType, String placementId, Object showOptions) {
        NetworkAdapter adapter = winners.remove(placementId);
        ImpressionData impression = impressions.get(placementId);
        if (adapter == null) {
            notify(adType, placementId, "showFailure");
            return;
        }
        AdDisplay display = AdDisplay.newBuilder().build();
        display.displayEventStream.addListener(result -> {
            if (result.success) {
                sessions.getCurrentSession().trackImpression(adType);
            }
            notify(adType, placementId, result.success ? "show" : "showFailure");
        });
        display.clickEventStream.addListener(click -> notify(adType, placementId, "click"));
        display.closeListener.addListener((closed, error) ->
                notify(adType, placementId, display.rewardListener.getNow(false) ? "rewardedHide" : "hide"), Runnable::run);
        adapter.show(adType, placementId, display);
        if (impression == null) {
            Logger.warn("No impression data for " + placementId);
        }
    }

    private void notify(Constants.AdType adType, String id, String event) {
        main.post(() -> {
            ImpressionData data = impressions.get(id);
            if (adType == Constants.AdType.REWARDED) {
                RewardedListener l = rewardedListener.get();
                if (l == null) return;
                switch (event) {
                    case "start": l.onRequestStart(id); break;
                    case "available": l.onAvailable(id); break;
                    case "unavailable": l.onUnavailable(id); break;
                    case "show": l.onShow(id, data); break;
                    case "showFailure": l.onShowFailure(id, data); break;
                    case "click": l.onClick(id); break;
                    default: l.onCompletion(id, event.equals("rewardedHide")); l.onHide(id);
                }
            } else {
                InterstitialListener l = interstitialListener.get();
                if (l == null) return;
                switch (event) {
                    case "start": l.onRequestStart(id); break;
                    case "available": l.onAvailable(id); break;
                    case "unavailable": l.onUnavailable(id); break;
                    case "show": l.onShow(id, data); break;
                    case "showFailure": l.onShowFailure(id, data); break;
                    case "click": l.onClick(id); break;
                    default: l.onHide(id);
                }
            }
        });
    }
}

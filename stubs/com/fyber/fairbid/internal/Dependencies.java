// Stand-in for the outside mediation SDK's dependency container.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.common.concurrency.ExecutorPool;
import com.fyber.offerwall.EventSenderQueue;
import com.fyber.offerwall.TrackingEvent;

import ads.mediation.AnalyticsEvent;
import ads.mediation.AnalyticsEventConfiguration;
import ads.mediation.DefaultLogger;
import ads.mediation.EventSender;
import ads.mediation.PayloadSender;
import ads.mediation.QueuingEventSender;
import com.fyber.fairbid.internal.utils.DeviceUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Dependencies {
    private final ContextReference contextReference = new ContextReference();
    private final CrashReporter crashReporter = new CrashReporter();
    public final Lazy<DeviceUtils> deviceUtils = LazyKt.lazyOf(new DeviceUtils());
    public final Lazy<FairBidState> fairBidState = LazyKt.lazyOf(new FairBidState());
    /** The show service. */
    public final Lazy<MediationRequests> showService = LazyKt.lazy(() -> ServiceLocator.INSTANCE.requests());
    private final Analytics analytics = new Analytics();

    public ContextReference contextReference() {
        return contextReference;
    }

    public CrashReporter crashReporter() {
        return crashReporter;
    }

    /** The analytics events: {@code eventFactory} makes them, {@code eventSender} sends them. */
    public Analytics analytics() {
        return analytics;
    }

    public static final class Analytics {
        public final EventFactory eventFactory = new EventFactory();
        public final QueuingEventSender eventSender = new QueuingEventSender(
                new EventSenderQueue(new EventSender(new PayloadSender(ExecutorPool.getInstance()), DefaultLogger.INSTANCE)),
                new AnalyticsEventConfiguration());
    }

    public static final class EventFactory {
        public TrackingEvent create(AnalyticsEvent type) {
            return new TrackingEvent(type);
        }
    }
}

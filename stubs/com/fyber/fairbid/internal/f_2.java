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

public final class f_2 {
    private final ContextReference contextReference = new ContextReference();
    private final CrashReporter crashReporter = new CrashReporter();
    public final Lazy<DeviceUtils> i_3 = LazyKt.lazyOf(new DeviceUtils());
    public final Lazy<FairBidState> c = LazyKt.lazyOf(new FairBidState());
    /** The show service. */
    public final Lazy<MediationRequests> P = LazyKt.lazy(() -> e_2.a.m());
    private final Analytics analytics = new Analytics();

    public ContextReference c() {
        return contextReference;
    }

    public CrashReporter d() {
        return crashReporter;
    }

    /** The analytics events: {@code a} makes them, {@code f} sends them. */
    public Analytics a() {
        return analytics;
    }

    public static final class Analytics {
        public final EventFactory a = new EventFactory();
        public final QueuingEventSender f = new QueuingEventSender(
                new EventSenderQueue(new EventSender(new PayloadSender(ExecutorPool.getInstance()), DefaultLogger.INSTANCE)),
                new AnalyticsEventConfiguration());
    }

    public static final class EventFactory {
        public TrackingEvent a(AnalyticsEvent type) {
            return new TrackingEvent(type);
        }
    }
}

// Stand-in for the outside mediation SDK's dependency container.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.internal.utils.DeviceUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class f_2 {
    private final ContextReference contextReference = new ContextReference();
    private final CrashReporter crashReporter = new CrashReporter();
    public final Lazy<DeviceUtils> i_3 = LazyKt.lazyOf(new DeviceUtils());
    public final Lazy<FairBidState> c = LazyKt.lazyOf(new FairBidState());

    public ContextReference c() {
        return contextReference;
    }

    public CrashReporter d() {
        return crashReporter;
    }
}

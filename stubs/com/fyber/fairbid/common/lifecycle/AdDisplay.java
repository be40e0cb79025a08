// Stand-in for the outside mediation SDK's ad display: the streams and futures of one show.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.adtransparency.interceptors.MetadataReport;
import com.fyber.fairbid.common.concurrency.SettableFuture;

import kotlin.Result;

public final class AdDisplay {
    public final EventStream<DisplayResult> displayEventStream = new EventStream<>();
    public final EventStream<Boolean> clickEventStream = new EventStream<>();
    public final SettableFuture<Boolean> closeListener = SettableFuture.create();
    public final SettableFuture<Boolean> billableImpressionListener = SettableFuture.create();
    public final SettableFuture<Boolean> rewardListener = SettableFuture.create();
    public final SettableFuture<Result<MetadataReport>> reportAdMetadataListener = SettableFuture.create();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public AdDisplay build() {
            return new AdDisplay();
        }
    }
}

// Stand-in for the outside mediation SDK's ad display: the streams and futures of one show.
package com.fyber.fairbid.common.lifecycle;

public final class AdDisplay {
    public final EventStream<DisplayResult> displayEventStream = new EventStream<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public AdDisplay build() {
            return new AdDisplay();
        }
    }
}

// Stand-in for the outside mediation SDK's fetch options.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.placements.Placement;

import ads.mediation.ScreenUtils;

public final class FetchOptions {
    private final Builder builder;

    public FetchOptions(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(String network, Constants.AdType adType, ScreenUtils screenUtils) {
        return new Builder(network, adType, screenUtils);
    }

    public Constants.AdType getAdType() {
        return builder.adType;
    }

    public String getNetworkInstanceId() {
        return builder.networkInstanceId;
    }

    public PmnAd getPmnAd() {
        return builder.pmnAd;
    }

    public boolean isPmnLoad() {
        return builder.pmnAd != null;
    }

    public boolean isTablet() {
        return builder.screenUtils.isTablet();
    }

    public static final class PmnAd {
        private final String markup;

        public PmnAd(String markup) {
            this.markup = markup;
        }

        public String getMarkup() {
            return markup;
        }
    }

    public static final class Builder {
        public final String network;
        public final Constants.AdType adType;
        public final ScreenUtils screenUtils;
        public Placement placement;
        public String networkInstanceId;
        public InternalBannerOptions internalBannerOptions;
        public String requestId;
        public Boolean isHybridSetup = false;
        public PmnAd pmnAd;

        Builder(String network, Constants.AdType adType, ScreenUtils screenUtils) {
            this.network = network;
            this.adType = adType;
            this.screenUtils = screenUtils;
        }
    }
}

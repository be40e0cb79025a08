// Stand-in for the outside mediation SDK's display result: shown, not ready, an error, or a shown banner.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.banner.BannerWrapper;

public final class DisplayResult {
    public static final DisplayResult SUCCESS = new DisplayResult(true, null, null);
    public static final DisplayResult NOT_READY =
            new DisplayResult(new Error(ErrorType.NOT_READY, "The ad is not ready", null));

    public final boolean success;
    public final Error error;
    public final BannerWrapper bannerWrapper;

    private DisplayResult(boolean success, Error error, BannerWrapper bannerWrapper) {
        this.success = success;
        this.error = error;
        this.bannerWrapper = bannerWrapper;
    }

    public DisplayResult(Error error) {
        this(false, error, null);
    }

    public DisplayResult(BannerWrapper bannerWrapper) {
        this(true, null, bannerWrapper);
    }

    public enum ErrorType { APP_NOT_FOREGROUND, AD_EXPIRED, AD_REUSED, NOT_READY, INTERNAL_ERROR, REQUEST_ERROR, TIMEOUT }

    public static final class Error {
        public final ErrorType errorType;
        public final String message;
        public final RequestFailure requestFailure;

        public Error(ErrorType errorType, String message, RequestFailure requestFailure) {
            this.errorType = errorType;
            this.message = message;
            this.requestFailure = requestFailure;
        }
    }
}

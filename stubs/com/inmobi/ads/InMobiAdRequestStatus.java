// Stand-in for InMobi's request status.
package com.inmobi.ads;

/**
 * InMobi defines more status codes, such as SERVER_ERROR.
 */
public final class InMobiAdRequestStatus {
    public enum StatusCode { NO_FILL, NETWORK_UNREACHABLE, REQUEST_TIMED_OUT, INTERNAL_ERROR }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return statusCode.name();
    }
}

// Stand-in for the outside mediation SDK's request failure reasons.
package com.fyber.fairbid.ads;

public enum RequestFailure {
    NO_FILL, INTERNAL, CONFIGURATION_ERROR, NETWORK_ERROR, TIMEOUT, UNKNOWN, CANCELED, SKIPPED, NOT_YET_REQUESTED, UNSUPPORTED_AD_TYPE, ADAPTER_NOT_STARTED, CAPPED
}

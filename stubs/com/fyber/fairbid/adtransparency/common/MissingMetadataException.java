// Stand-in for the outside mediation SDK's error when no metadata was caught for an ad.
package com.fyber.fairbid.adtransparency.common;

public class MissingMetadataException extends Exception {
    public static final MissingMetadataException adNotInterceptedException =
            new MissingMetadataException("The ad was not intercepted");

    public MissingMetadataException(String message) {
        super(message);
    }
}

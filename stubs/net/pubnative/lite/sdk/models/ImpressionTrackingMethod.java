// Stand-in for HyBid's impression tracking methods.
package net.pubnative.lite.sdk.models;

public enum ImpressionTrackingMethod { AD_VIEWABLE }

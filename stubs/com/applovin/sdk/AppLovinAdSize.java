// Stand-in for AppLovin's banner sizes.
package com.applovin.sdk;

/**
 * Unlike AppLovin's sizes, these carry no width or height.
 */
public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
    public static final AppLovinAdSize LEADER = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}

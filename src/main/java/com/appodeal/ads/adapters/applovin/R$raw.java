/*
 * Holds no members; its private constructor stops any instance being made.
 */
package com.appodeal.ads.adapters.applovin;

public final class R$raw {
    private R$raw() {
    }
}

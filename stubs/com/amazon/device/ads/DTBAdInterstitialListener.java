// Stand-in for Amazon APS's interstitial listener.
package com.amazon.device.ads;

public interface DTBAdInterstitialListener extends DTBAdListener {
}

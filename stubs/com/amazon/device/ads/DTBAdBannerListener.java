// Stand-in for Amazon APS's banner listener.
package com.amazon.device.ads;

public interface DTBAdBannerListener extends DTBAdListener {
}

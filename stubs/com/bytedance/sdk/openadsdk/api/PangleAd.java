// Stand-in for Pangle's ad type.
package com.bytedance.sdk.openadsdk.api;

public interface PangleAd {
}

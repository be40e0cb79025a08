// Stand-in for Unity Ads' banner load error codes.
package com.unity3d.services.banners;

public enum BannerErrorCode {
    NO_FILL
}

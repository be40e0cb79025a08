/*
 * A banner-specific name for VerveCachedAdBase that passes all four arguments through unchanged.
 */
package ads.mediation

import android.content.Context

class VerveCachedBannerAd(
    verveSDKAPIWrapper: VerveSDKAPIWrapper,
    context: Context,
    zoneId: String,
    auctionKey: String?
) : VerveCachedAdBase(verveSDKAPIWrapper, context, zoneId, auctionKey)

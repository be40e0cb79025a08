package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay

/**
 * A verve implementation for [CachedBannerAd]
 */
internal class VerveBannerAd(
    verveSDKAPIWrapper: VerveSDKAPIWrapper,
    context: Context,
    zoneId: String,
    adDisplay: AdDisplay
) : VerveAd(verveSDKAPIWrapper, context, zoneId, null, adDisplay)

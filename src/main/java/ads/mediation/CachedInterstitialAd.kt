/*
 * Base for cached interstitials, keeping the ad unit id, the AdDisplay for events, and a cache
 * flag that defaults to false.
 */
package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.CachedAd

abstract class CachedInterstitialAd @JvmOverloads constructor(
    val adUnitId: String, context: Context, val adDisplay: AdDisplay, val paramUseCache: Boolean = false
) : CachedAd {

}

/*
 * Maps each ad type to a numeric code: interstitial 1, rewarded 2, banner 3.
 */
package ads.mediation

import com.fyber.fairbid.internal.Constants

object AdTypeUtils {
    fun toCode(adType: Constants.AdType): Int = when (adType) {
        Constants.AdType.INTERSTITIAL -> 1
        Constants.AdType.REWARDED -> 2
        Constants.AdType.BANNER -> 3
    }
}

/*
 * Wraps one myTarget rewarded ad. Its listener receives the fetch result inherited from
 * NetworkFullscreenAd, and availability follows the SDK's own loaded flag.
 */
package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.my.target.ads.RewardedAd

/** myTarget rewarded ad. */
class CachedRewardedAd(context: Context, slotId: Int, adDisplay: AdDisplay) : NetworkFullscreenAd(adDisplay) {
    private val ad = RewardedAd(slotId, context).also { it.setListener(CachedRewardedListener(this, fetchResult)) }

    fun load() = ad.load()

    override fun isAvailable() = ad.isLoaded

    override fun showLoaded() = ad.show()
}

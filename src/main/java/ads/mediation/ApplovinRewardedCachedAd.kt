package ads.mediation

import com.fyber.fairbid.common.lifecycle.AdDisplay

/**
 * An AppLovin rewarded ad's display, which its metadata lookup reports to.
 */
class ApplovinRewardedCachedAd(val adDisplay: AdDisplay)

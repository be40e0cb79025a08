package ads.mediation

import com.fyber.fairbid.common.lifecycle.AdDisplay

/** Mintegral's banner ad: the display its metadata goes to. */
class MintegralBannerAd(val ad: AdDisplay)

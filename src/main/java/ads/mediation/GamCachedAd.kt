package ads.mediation

import com.fyber.fairbid.mediation.abstr.CachedAd
import com.google.android.gms.ads.AdError

/**
 * A Google Ad Manager ad: its load result and full-screen events arrive through these calls.
 */
abstract class GamCachedAd<T> : CachedAd {
    /**
     * onLoad and onFetchError report the load. The other calls come from full-screen content
     * events.
     */
    abstract fun onLoad(ad: T)
    abstract fun onFetchError(error: AdError)
    abstract fun onShowError(error: AdError)
    abstract fun onImpression()
    abstract fun onBillableImpression()
    abstract fun onClick()
    abstract fun onClose()
}

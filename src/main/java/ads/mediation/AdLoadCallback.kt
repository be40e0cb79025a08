package ads.mediation

import com.fyber.fairbid.mediation.abstr.CachedAd

/** A cached ad that takes its network's load result and show error. */
interface AdLoadCallback<Ad, LoadError, ShowError> : CachedAd {
    /**
     * Each network supplies its own ad, load-error and show-error types.
     */
    fun onLoad(ad: Ad)

    fun onLoadError(error: LoadError)

    fun onShowError(error: ShowError)
}

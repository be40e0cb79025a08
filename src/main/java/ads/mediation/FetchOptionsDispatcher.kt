/*
 * This function object, when invoked with a banner adapter, makes that adapter load with the
 * stored fetch options.
 */
package ads.mediation

import com.fyber.fairbid.common.lifecycle.FetchOptions

class FetchOptionsDispatcher(val options: FetchOptions) : Function1<AmazonBannerAdapter, Unit> {
    override fun invoke(adapter: AmazonBannerAdapter) {
        adapter.load(options)
    }
}

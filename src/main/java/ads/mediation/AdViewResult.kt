package ads.mediation

import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper

/**
 * A shown banner: the network's view, handed to the display stream.
 */
class AdViewResult(private val view: View) : BannerWrapper {
    /**
     * Returns the same view on every call.
     */
    override fun getRealBannerView(): View = view
}

/*
 * Wraps any throwable in a banner error with an unknown request failure and the throwable's
 * message, then hands it to the banner view.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.internal.BannerView

class BannerErrorHandler(val view: BannerView) : Function1<Throwable, Unit> {

    override fun invoke(exception: Throwable) {
        val error = BannerError(exception.message, RequestFailure.UNKNOWN)
        view.onError(error)
    }
}

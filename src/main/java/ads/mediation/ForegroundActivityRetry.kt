/*
 * Registered as a resume callback. On each resume it reloads the mediation request captured at
 * construction into the banner view's loader, using whichever activity resumed.
 */
package ads.mediation

import android.app.Activity
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.request.MediationRequest

/**
 * Requests the banner again in the next activity that resumes.
 */
class ForegroundActivityRetry(
    private val bannerView: BannerView,
    private val mediationRequest: MediationRequest
) : ActivityProvider.ResumeCallback {
    override fun onResumed(activity: Activity) {
        bannerView.loader.load(activity, mediationRequest)
    }
}

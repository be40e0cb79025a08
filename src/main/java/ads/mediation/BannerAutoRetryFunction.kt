package ads.mediation

import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest

/**
 * Retries the banner in the foreground activity, or waits for the next resumed activity when there is none.
 */
class BannerAutoRetryFunction(private val receiver: BannerView)
    : (ActivityProvider, MediationRequest) -> Unit {
    /**
     * The mediation request is kept in both branches, so a retry with no foreground activity is
     * deferred rather than dropped.
     */
    override fun invoke(activityProvider: ActivityProvider, mediationRequest: MediationRequest) {
        val activity = activityProvider.foregroundActivity
        if (activity != null) {
            receiver.loader.load(
                activity,
                mediationRequest
            )
        } else {
            // ForegroundActivityRetry carries the same banner and request, so the later attempt
            // reuses this request.
            Logger.warn("The foreground activity was null. Waiting for a new resumed activity to show the banner.")
            activityProvider.runOnNextResume(
                ForegroundActivityRetry(receiver, mediationRequest)
            )
        }
    }
}

package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lorrolia.moneyreels.authentication.AuthIntents
import com.lorrolia.moneyreels.authentication.AuthViewModel
import com.lorrolia.moneyreels.common.Controller

/**
 * Singleton that holds the referral parameters for the current deep-link.
 *
 * It holds:
 *  - **uriSegment** — the last path segment of the incoming URI.
 *  - **referralId / videoId / pairingId / appName** — resolved from the
 *    segment through the [AuthViewModel].
 *  - **ready** — a flag that guards against firing the authentication dispatch
 *    unless a referral or pairing id has been set.
 *
 * Usage flow:
 *  1. [parseUriSegment] — extract the segment from a URI.
 *  2. [launch] — begin the resolution that fills in the IDs.
 *  3. [dispatchPending] — called from [launch]'s callback; decides whether to
 *     dispatch a referral or pairing auth intent.
 */
object ReferralManager {

    private var referralId: String? = null
    private var pairingId: String? = null
    private var appName: String? = null
    private var videoId: String? = null

    private var ready = false
    private var uriSegment: String = ""

    private fun dispatchPairing(authViewModel: AuthViewModel) {
        pairingId?.takeIf { it.isNotEmpty() }?.let {
            authViewModel.dispatchIntent(AuthIntents.PairingIntent(it, appName))
        }
    }

    private fun dispatchReferral(authViewModel: AuthViewModel) {
        referralId?.takeIf { it.isNotEmpty() }?.let {
            authViewModel.dispatchIntent(AuthIntents.ReferralIntent(it, pairingId, appName))
        }
    }

    private fun dispatchPending(authViewModel: AuthViewModel) {
        if (ready) {
            // A pairing intent is sent alone only when no referral id arrived. Otherwise the
            // referral intent also carries the pairing id.
            if (pairingId != null && referralId == null) {
                dispatchPairing(authViewModel)
            } else {
                dispatchReferral(authViewModel)
            }
            // Cleared so that a repeated call dispatches nothing until a new result sets it again.
            ready = false
        }
    }

    private fun obtainViewModel(componentActivity: FragmentActivity): AuthViewModel {
        return ViewModelProvider(
            componentActivity,
            ViewModelProvider.AndroidViewModelFactory(Controller.getInstance())
        )[AuthViewModel::class.java]
    }

    /**
     * videoId and uriSegment are not cleared here.
     */
    private fun reset() {
        referralId = null
        pairingId = null
        appName = null
        ready = false
    }

    fun parseUriSegment(uri: Uri?) {
        // Keeps everything after the last slash, including any query, so "a/b/xyz?x=1" gives
        // "xyz?x=1". A null uri yields "null".
        uriSegment = uri.toString().substringAfterLast("/")
    }

    /**
     * Dispatches the request that resolves the current [uriSegment] into referral
     * parameters (referralId, videoId, pairingId, appName).
     *
     * Once the callback fires, non-empty fields are stored in the singleton and
     * [ready] is set when a referral or pairing id is present.
     * [dispatchPending] is then invoked to dispatch the authentication intent.
     *
     * @param activity      the current activity, used to obtain the shared [AuthViewModel].
     * @param videoCallBack invoked with the videoId (if present) after parsing.
     */
    fun launch(
        activity: FragmentActivity,
        videoCallBack: (videoId: String) -> Unit,
    ) {
        // Clears a previous launch's ids so they are not dispatched with this result.
        reset()
        val authViewModel = obtainViewModel(activity)

        authViewModel.dispatchIntent(
            AuthIntents.FetchReferralParams(uriSegment) {
                val params = it.params

                // Null or empty values leave the field null, as reset left it.
                if (!params?.referralId.isNullOrEmpty()) {
                    referralId = params?.referralId
                }

                if (!params?.pairingId.isNullOrEmpty()) {
                    pairingId = params?.pairingId
                }

                if (!params?.videoId.isNullOrEmpty()) {
                    videoId = params?.videoId
                    // Called only when a non-empty videoId arrived.
                    videoCallBack(videoId.orEmpty())
                }

                if (!params?.appName.isNullOrEmpty()) {
                    appName = params?.appName
                }

                if (referralId != null || pairingId != null) {
                    ready = true
                }

                // Cleared so a later launch without a new parseUriSegment sends an empty segment.
                uriSegment = ""
                dispatchPending(authViewModel)
            })
    }
}

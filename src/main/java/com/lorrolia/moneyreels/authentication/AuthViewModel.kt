/*
 * Holds the referral or pairing that a link brought as view state and sends it with the login
 * request. FetchReferralParams posts the link segment to getReferralParams on the IO dispatcher,
 * and ReferralIntent and PairingIntent only set the state. SignIn reads that state and posts the
 * user with the ids. ReferralIntent or PairingIntent must come before SignIn, or both ids go out
 * as null. Each network intent runs as a named job, so a new request of the same kind cancels one
 * still running.
 */
package com.lorrolia.moneyreels.authentication

import androidx.lifecycle.viewModelScope
import com.lorrolia.moneyreels.common.BaseViewModel
import com.lorrolia.moneyreels.common.ViewState
import com.lorrolia.moneyreels.model.BaseResponse
import com.lorrolia.moneyreels.network.client.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.POST

/** The sign-in screen's referral state: the referral or pairing that a link brought, sent with the sign-up. */
sealed class AuthState : ViewState {
    class Referral(val referralId: String, val pairingId: String?, val appName: String?) : AuthState()
    class Pairing(val pairingId: String, val appName: String?) : AuthState()
}

class AuthViewModel : BaseViewModel<AuthIntents, AuthState>() {
    interface Api {
        @POST("getReferralParams")
        suspend fun getReferralParams(@Body params: Map<String, String>): BaseResponse<ReferralParams>

        @POST("login")
        suspend fun login(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<SignInData>
    }

    override fun handleAction(action: AuthIntents) {
        when (action) {
            is AuthIntents.FetchReferralParams -> addNewJob("referralParams", viewModelScope.launch {
                val params = withContext(Dispatchers.IO) {
                    // runCatching turns any thrown error, including a failed HTTP call, into null,
                    // so the callback always gets a result object, with null params on failure.
                    runCatching { ApiClient.create(Api::class.java).getReferralParams(mapOf("segment" to action.segment)).data }.getOrNull()
                }
                // The callback runs after withContext returns, back on the view model scope's main
                // dispatcher.
                action.callback(ReferralParamsResult(params))
            })
            is AuthIntents.ReferralIntent -> mState.value = AuthState.Referral(action.referralId, action.pairingId, action.appName)
            is AuthIntents.PairingIntent -> mState.value = AuthState.Pairing(action.pairingId, action.appName)
            is AuthIntents.SignIn -> addNewJob("signIn", viewModelScope.launch {
                // The state is read when the job starts. If no link intent was dispatched it is
                // null and both ids are null.
                val link = state.value
                val params = mapOf(
                    "user" to action.user,
                    "referralId" to (link as? AuthState.Referral)?.referralId,
                    "pairingId" to ((link as? AuthState.Referral)?.pairingId ?: (link as? AuthState.Pairing)?.pairingId)
                )
                // The Result holds either the server response or the exception, so the caller must
                // check both.
                action.callback(withContext(Dispatchers.IO) { runCatching { ApiClient.create(Api::class.java).login(params) } })
            })
        }
    }
}

package com.lorrolia.moneyreels.authentication

import com.lorrolia.moneyreels.common.ViewIntent
import com.lorrolia.moneyreels.model.BaseResponse
import com.lorrolia.moneyreels.model.User

/**
 * These are the actions AuthViewModel handles. Its when over this sealed class must cover each
 * one.
 */
sealed class AuthIntents : ViewIntent {
    /** Resolves a referral link's last segment on the server; [callback] gets the answer. */
    class FetchReferralParams(val segment: String, val callback: (ReferralParamsResult) -> Unit) : AuthIntents()
    /**
     * Only records the link's ids in the view model's state. SignIn sends them later.
     */
    class ReferralIntent(val referralId: String, val pairingId: String?, val appName: String?) : AuthIntents()
    class PairingIntent(val pairingId: String, val appName: String?) : AuthIntents()
    /** Signs [user] up or in on the server, with the referral or pairing id that a link brought; [callback] gets the answer. */
    class SignIn(val user: User, val callback: (Result<BaseResponse<SignInData>>) -> Unit) : AuthIntents()
}

class ReferralParams(val referralId: String?, val pairingId: String?, val videoId: String?, val appName: String?)

/**
 * params is null when the request threw or its body held no data.
 */
class ReferralParamsResult(val params: ReferralParams?)

/** The signed-in user, with the id the server gave it, and the session key. */
class SignInData(val user: User?, val sessionKey: String?)

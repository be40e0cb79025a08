package com.lorrolia.moneyreels.authentication

import com.lorrolia.moneyreels.common.ViewIntent

sealed class AuthIntents : ViewIntent {
    /** Resolves a referral link's last segment on the server; [callback] gets the answer. */
    class FetchReferralParams(val segment: String, val callback: (ReferralParamsResult) -> Unit) : AuthIntents()
    class ReferralIntent(val referralId: String, val pairingId: String?, val appName: String?) : AuthIntents()
    class PairingIntent(val pairingId: String, val appName: String?) : AuthIntents()
}

class ReferralParams(val referralId: String?, val pairingId: String?, val videoId: String?, val appName: String?)

class ReferralParamsResult(val params: ReferralParams?)

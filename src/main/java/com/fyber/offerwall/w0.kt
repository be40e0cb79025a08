package com.fyber.offerwall

import ads.mediation.MediationResult
import android.os.Handler
import android.os.Looper

/**
 * Test-suite model of a full-screen placement instance: requests it from its network and shows it.
 */
class w0(result: MediationResult, adapter: k1) : s_2(result, adapter) {
    private val main = Handler(Looper.getMainLooper())

    /** Request. */
    fun j() {
        c_3 = true
        update()
        adapter.fetch(a.adType, a.b).whenComplete { fetchResult, _ ->
            main.post {
                c_3 = false
                d = active && fetchResult?.isSuccess == true
                update()
            }
        }
    }

    /** Show. */
    fun l() {
        d = false
        adapter.show(a.adType, a.b)
        update()
    }
}

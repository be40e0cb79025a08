/*
 * A request sets requesting, fetches through the adapter, and then records on the main thread
 * whether an ad is ready; show clears ready before asking the adapter to show.
 */
package com.fyber.offerwall

import ads.mediation.MediationResult
import android.os.Handler
import android.os.Looper

/**
 * Test-suite model of a full-screen placement instance: requests it from its network and shows it.
 */
class FullscreenInstanceModel(result: MediationResult, adapter: TestSuiteAdapter) : InstanceModel(result, adapter) {
    private val main = Handler(Looper.getMainLooper())

    fun request() {
        requesting = true
        update()
        adapter.fetch(result.adType, result.instanceId).whenComplete { fetchResult, _ ->
            main.post {
                requesting = false
                // An error leaves fetchResult null, so ready is false; it is also false when the
                // row went inactive.
                ready = active && fetchResult?.isSuccess == true
                update()
            }
        }
    }

    fun show() {
        ready = false
        adapter.show(result.adType, result.instanceId)
        update()
    }
}

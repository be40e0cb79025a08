/*
 * Lets one ad instance of a network adapter be fetched or shown, given only an ad type and an
 * instance id. fetch builds FetchOptions from the adapter's marketing name, the ad type and screen
 * information taken from the application context. It then adds the instance id and returns the
 * adapter's future, while show passes straight through to the adapter.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.SdkInstanceProvider
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import ads.mediation.ScreenUtils
import org.json.JSONObject

/**
 * A network adapter as the test suite sees it: fetches and shows one instance at a time.
 */
open class TestSuiteAdapter(val networkAdapter: NetworkAdapter, val sdkConfiguration: JSONObject) {
    val placementsListener = SdkInstanceProvider.PlacementsListener { }

    fun fetch(adType: Constants.AdType, instanceId: String): SettableFuture<FetchResult> {
        val builder = FetchOptions.builder(networkAdapter.marketingName, adType, ScreenUtils(ServiceLocator.DEPENDENCIES.contextReference().applicationContext))
        // Set on the builder before FetchOptions is built from it, so the fetch targets that one
        // instance.
        builder.networkInstanceId = instanceId
        return networkAdapter.fetch(FetchOptions(builder)).future
    }

    fun show(adType: Constants.AdType, instanceId: String): AdDisplay = networkAdapter.show(adType, instanceId)
}

/*
 * A TestSuiteAdapter with nothing added; fetching and showing go through the wrapped network
 * adapter.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import org.json.JSONObject

class NetworkAdapterWrapper(networkAdapter: NetworkAdapter, sdkConfiguration: JSONObject) :
    TestSuiteAdapter(networkAdapter, sdkConfiguration)

// Stand-in for the outside mediation SDK's result of one network in an auction.
package com.fyber.fairbid.mediation

import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel

class NetworkResult private constructor(b: Builder) {
    val fetchResult: FetchResult = b.fetchResult
    val networkModel: NetworkModel = b.networkModel
    val networkAdapter: NetworkAdapter? = b.networkAdapter
    val requestId: String = b.requestId
    val cpm = b.cpm
    val pricingValue = b.pricingValue
    val demandSource: String = b.demandSource
    var impressionId: String? = null
    var advertiserDomain: String? = null
    var creativeId: String? = null
    var campaignId: String? = null

    class Builder(
        val fetchResult: FetchResult,
        val networkModel: NetworkModel,
        val networkAdapter: NetworkAdapter?,
        val requestId: String
    ) {
        var cpm = 0.0
        var pricingValue = 0.0
        var demandSource = networkModel.name

        fun setCpm(cpm: Double) = apply { this.cpm = cpm }
        fun setPricingValue(value: Double) = apply { pricingValue = value }
        fun setDemandSource(source: String) = apply { demandSource = source }
        fun build() = NetworkResult(this)
    }
}

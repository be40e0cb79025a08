// Stand-in for the outside mediation SDK's ad-transparency interceptor: keeps the metadata stored per ad type and instance.
package com.fyber.fairbid.adtransparency.interceptors

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.internal.Constants

abstract class AbstractInterceptor : MetadataProvider {
    abstract val network: String
    abstract val wasInjected: Boolean
    private val stored = HashMap<Pair<Constants.AdType, String>, String>()

    override fun getMetadataForInstance(adType: Constants.AdType, instanceId: String, callback: MetadataStore.MetadataCallback) =
        getMetadataForInstanceInternal(adType, instanceId, callback)

    open fun getMetadataForInstanceInternal(type: Constants.AdType, instanceId: String, callback: MetadataStore.MetadataCallback) {
        stored[type to instanceId]?.let { callback.onSuccess(MetadataReport(null, it)) }
            ?: callback.onError(MissingMetadataException.adNotInterceptedException)
    }

    open fun storeMetadataForInstance(type: Constants.AdType, instanceId: String, metadata: String?) {
        if (!metadata.isNullOrEmpty()) stored[type to instanceId] = metadata
    }
}

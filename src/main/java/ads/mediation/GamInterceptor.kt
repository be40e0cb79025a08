package ads.mediation

import android.app.Activity
import android.util.Log

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.utils.DeviceUtils
import com.fyber.fairbid.mediation.Network
import com.google.android.gms.ads.AdActivity

object GamInterceptor : AbstractInterceptor() {
    override val network: String
        get() = Network.GAM.canonicalName
    override val wasInjected: Boolean = true
    internal val deviceUtils: DeviceUtils by LazyDelegate { ServiceLocator.DEPENDENCIES.deviceUtils.value }

    /**
     * Both maps are keyed by the ad type and instance id pair.
     */
    private val metadataByInstance = mutableMapOf<Pair<Constants.AdType, String>,String?>()
    private val pendingCallbacks = mutableMapOf<Pair<Constants.AdType, String>,MetadataStore.MetadataCallback>()

    // Reads the ad data held by the AdActivity's internal delegate through reflection
    fun extractAdFromActivity(activity: Activity): Any? {
        // Any other activity yields null. Any failure in the reflection chain also yields null,
        // logged only when debug flags are enabled.
        if (activity !is AdActivity) return null
        val extractResult = runCatching {
            val delegate = ReflectionUtils.getFieldValue("zza", activity)
            val field = ReflectionUtils.findField(delegate?.javaClass?.superclass, "zza")
            ReflectionUtils.getFieldValue("c", field?.get(delegate))
        }
        extractResult.exceptionOrNull()?.let{ if(DebugFlags.enabled) Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", it) }
        return extractResult.getOrNull()
    }

    // Returns the value of the first property that can be read, trying "z" before "x"
    fun extractAdType(ad: Any?): String? {
        // Only an exception moves on to "x", and a non-String value fails the cast and counts as
        // one. A null read from "z" is returned at once.
        for (name in listOf("z", "x")) {
            try {
                return ReflectionUtils.getFieldValue(name, ad) as String?
            } catch (e: Exception) {
                val msg = "GAMInterceptor - Failed to extract ad type from property $name in the webview"
                if(DebugFlags.enabled) {
                    Log.e("Snoopy", msg, e)
                }
            }
        }
        return null
    }

    fun extractNestedAd(ad: Any?) : Any? = runCatching {
        ReflectionUtils.getFieldValue("a", ReflectionUtils.getFieldValue("d", ad))
    }.onFailure { if(DebugFlags.enabled) Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", it) }.getOrNull()

    override fun getMetadataForInstanceInternal(type: Constants.AdType,instanceId: String, callback: MetadataStore.MetadataCallback) {
        val metadata = metadataByInstance.get(type to instanceId)
        // Null and empty metadata both count as absent. A parked callback replaces any earlier one
        // for the same key.
        if(metadata.isNullOrEmpty()) {
            val log = "There was no metadata for ${type to instanceId} at this time. Waiting for a callback"
            if(DebugFlags.enabled) {
                Log.i("Snoopy", log)
            }
            pendingCallbacks.put(type to instanceId, callback)
        } else {
            callback.onSuccess(
                MetadataReport(
                    null,
                    metadata
                )
            )
            // Answering now drops any earlier parked callback for this key.
            pendingCallbacks.remove(type to instanceId)
        }
    }

    override fun storeMetadataForInstance(type: Constants.AdType,instanceId: String, metadata: String?) {
        // When the config disables GAM for this format, nothing is cached and parked callbacks
        // stay waiting.
        if (!MetadataConfigHolder.config.metadata.forNetworkAndFormat(Network.GAM, type)) {
            return
        }

        // A waiting callback gets an error for empty metadata. It returns early only if its entry
        // was still present after the callback ran, so metadata handed to a waiter is not cached.
        pendingCallbacks.get(type to instanceId)?.run {
            (if(metadata.isNullOrEmpty()) {
                onError(MissingMetadataException.adNotInterceptedException)
            } else {
                onSuccess(MetadataReport(null, metadata))
            }).also{
                val shouldReturn = pendingCallbacks.remove(type to instanceId) != null
                if(shouldReturn) {
                    return@storeMetadataForInstance
                }
            }
        }
        // Empty metadata never overwrites a stored value.
        if(!metadata.isNullOrEmpty()) {
            metadataByInstance.put(type to instanceId, metadata)
        }
    }
}

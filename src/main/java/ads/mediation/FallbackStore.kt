/*
 * A key-value store whose every lookup ignores the key and any supplied default and returns the
 * constructor's default, cast to the requested type.
 */
package ads.mediation

import com.fyber.offerwall.KeyValueStore

/**
 * [KeyValueStore] that always returns the given [default]
 */
internal class FallbackStore(val default: Any?) : KeyValueStore() {

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): T = default as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String, default: T): T = this.default as T
}

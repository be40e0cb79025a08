/*
 * Builds a fresh AdDisplay with default builder settings on every call to create.
 */
package ads.mediation

import com.fyber.fairbid.common.lifecycle.AdDisplay

object AdDisplayFactory {
    @JvmStatic
    fun create(expression: String): AdDisplay = AdDisplay.newBuilder().build()
}

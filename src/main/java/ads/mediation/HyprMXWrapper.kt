/*
 * Holds the HyprMX SDK object, defaulting to its singleton, as a replaceable constructor
 * parameter.
 */
package ads.mediation

import com.hyprmx.android.sdk.core.HyprMX

class HyprMXWrapper(val hyprMX: HyprMX = HyprMX)

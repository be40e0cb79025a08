// Stand-in for the HyprMX SDK entry point: hands out one placement per name.
package com.hyprmx.android.sdk.core

import com.hyprmx.android.sdk.placement.Placement

object HyprMX {
    private val placements = HashMap<String, Placement>()

    fun getPlacement(placementName: String): Placement = placements.getOrPut(placementName) { Placement(placementName) }
}

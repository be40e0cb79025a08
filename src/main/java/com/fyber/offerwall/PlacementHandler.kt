/*
 * Turns each filled network result into an AdDisplay through the displayFor function and remembers
 * the display last passed to showAd. handleAdFilled wires onShown only to successful display
 * events. showAd records the display and logs every outcome it later reports.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult

/**
 * Shows a placement's ads: keeps the display being shown and reports its outcome.
 */
class PlacementHandler(private val displayFor: (NetworkResult) -> AdDisplay) {
    /**
     * Volatile so a display recorded on one thread is visible to readers on others.
     */
    @Volatile
    var shownDisplay: AdDisplay? = null
        private set

    fun handleAdFilled(result: NetworkResult, onShown: () -> Unit): AdDisplay {
        val display = displayFor(result)
        display.displayEventStream.addListener { if (it.success) onShown() }
        return display
    }

    fun showAd(adDisplay: AdDisplay) {
        shownDisplay = adDisplay
        adDisplay.displayEventStream.addListener { Logger.debug("PlacementHandler - display ${if (it.success) "succeeded" else "failed"}") }
    }
}

package com.fyber.offerwall

import ads.mediation.MediationResult
import java.util.Observable

/**
 * Test-suite model of one placement instance: whether a request is under way ([requesting]) and whether an ad is ready ([ready]).
 */
abstract class InstanceModel(@JvmField val result: MediationResult, val adapter: TestSuiteAdapter) : Observable() {
    @JvmField
    var requesting = false

    @JvmField
    var ready = false

    /** Whether the instance's row is in use; an inactive one ignores the results of its requests. */
    @JvmField
    protected var active = true

    /**
     * Only sets the flag; observers are not notified.
     */
    fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * setChanged must come first; without it, Observable's notifyObservers notifies nobody.
     */
    fun update() {
        setChanged()
        notifyObservers()
    }
}

package com.fyber.offerwall

import ads.mediation.MediationResult
import java.util.Observable

/**
 * Test-suite model of one placement instance: whether a request is under way ([c_3]) and whether an ad is ready ([d]).
 */
abstract class s_2(@JvmField val a: MediationResult, val adapter: k1) : Observable() {
    @JvmField
    var c_3 = false

    @JvmField
    var d = false

    /** Whether the instance's row is in use; an inactive one ignores the results of its requests. */
    @JvmField
    protected var active = true

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun update() {
        setChanged()
        notifyObservers()
    }
}

package com.fyber.offerwall

import ads.mediation.MediationResult
import java.util.Observable

/**
 * Test-suite model of one placement instance.
 */
abstract class s_2(@JvmField val a: MediationResult, val adapter: k1) : Observable()

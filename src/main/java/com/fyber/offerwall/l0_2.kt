package com.fyber.offerwall

import ads.mediation.MediationResult

/**
 * Test-suite model of a banner placement instance.
 */
class l0_2(result: MediationResult, adapter: k1) : s_2(result, adapter)

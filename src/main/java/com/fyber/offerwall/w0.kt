package com.fyber.offerwall

import ads.mediation.MediationResult

/**
 * Test-suite model of a full-screen placement instance.
 */
class w0(result: MediationResult, adapter: k1) : s_2(result, adapter)

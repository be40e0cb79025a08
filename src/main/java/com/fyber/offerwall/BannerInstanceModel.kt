package com.fyber.offerwall

import ads.mediation.MediationResult

/**
 * Test-suite model of a banner placement instance.
 */
class BannerInstanceModel(result: MediationResult, adapter: TestSuiteAdapter) : InstanceModel(result, adapter)

package ads.mediation

import com.fyber.offerwall.g1_2

/**
 * Remote analytics configuration: "enabled" and one flag per event id.
 */
class AnalyticsEventConfiguration : g1_2()

package ads.mediation

import com.fyber.offerwall.MutableKeyValueStore

/**
 * Remote analytics configuration: "enabled" and one flag per event id.
 */
class AnalyticsEventConfiguration : MutableKeyValueStore()

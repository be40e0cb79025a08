package ads.mediation

import com.fyber.fairbid.internal.Constants

/**
 * One instance result of a test-suite network, as sent on the event bus.
 */
class MediationResult(@JvmField val adType: Constants.AdType)

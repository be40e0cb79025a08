package ads.mediation

import com.fyber.fairbid.internal.Constants

/**
 * One instance result of a test-suite network, as sent on the event bus: its ad type and instance id.
 */
class MediationResult(@JvmField val adType: Constants.AdType, @JvmField val instanceId: String)

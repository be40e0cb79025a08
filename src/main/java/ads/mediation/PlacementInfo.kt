package ads.mediation

import com.fyber.fairbid.internal.Constants

/**
 * One placement as the test-suite search sees it.
 */
class PlacementInfo(val name: String, val id: Int, val type: Constants.AdType, val details: List<Any?>)

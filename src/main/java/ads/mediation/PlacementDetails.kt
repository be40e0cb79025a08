package ads.mediation

import android.os.Bundle
import com.fyber.fairbid.internal.Constants

/**
 * The placement instance a test-suite placement screen is about, from its arguments.
 */
class PlacementDetails(args: Bundle) {
    /**
     * Missing string arguments throw, and valueOf throws for an unknown ad type name.
     */
    val adType: Constants.AdType = Constants.AdType.valueOf(args.getString("AD_TYPE")!!)
    val placementId: String = args.getString("PLACEMENT_ID")!!
    val instanceId: String = args.getString("INSTANCE_ID")!!

    @JvmField
    val adUnitId: Int = args.getInt("AD_UNIT_ID")
}

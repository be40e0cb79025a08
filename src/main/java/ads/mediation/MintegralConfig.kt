package ads.mediation

import android.content.Context

/** What a Mintegral rewarded video handler is made from. */
class MintegralConfig(val context: Context, val unitId: String, val muteSetting: Int)

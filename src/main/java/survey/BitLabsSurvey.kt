/*
 * Opens the offer wall of the SDK that NetworkProviders.initBitLabs starts.
 */
package survey

import ai.bitlabs.sdk.BitLabs
import androidx.appcompat.app.AppCompatActivity

object BitLabsSurvey {
    fun show(activity: AppCompatActivity) = BitLabs.launchOfferWall(activity)
}

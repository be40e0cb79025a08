/*
 * Opens the OfferToro offer wall over the given activity.
 */
package manager

import androidx.appcompat.app.AppCompatActivity
import com.offertoro.sdk.OfferToro

object OfferToroManager {
    fun show(activity: AppCompatActivity) = OfferToro.showOfferWall(activity)
}

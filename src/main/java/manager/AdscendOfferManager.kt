/*
 * Opens the Adscend Media offer wall over the given activity.
 */
package manager

import androidx.appcompat.app.AppCompatActivity
import com.adscendmedia.sdk.AdscendMedia

object AdscendOfferManager {
    fun show(activity: AppCompatActivity) = AdscendMedia.offers.showWall(activity)
}

/*
 * Opens the Adscend Media research wall over the given activity.
 */
package manager

import androidx.appcompat.app.AppCompatActivity
import com.adscendmedia.sdk.AdscendMedia

object AdscendResearchManager {
    fun show(activity: AppCompatActivity) = AdscendMedia.research.showWall(activity)
}

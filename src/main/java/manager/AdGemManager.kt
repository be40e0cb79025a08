package manager

import androidx.appcompat.app.AppCompatActivity
import com.adgem.android.AdGem

/**
 * Shows the AdGem offer wall.
 */
class AdGemManager private constructor() {
    fun show(activity: AppCompatActivity) = AdGem.showOfferWall(activity)

    companion object {
        // The one shared instance; getInstance returns it only while the AdGem offer wall reports
        // ready.
        private val instance = AdGemManager()

        /** Null until the provider has started. */
        fun getInstance(): AdGemManager? = instance.takeIf { AdGem.isOfferWallReady() }
    }
}

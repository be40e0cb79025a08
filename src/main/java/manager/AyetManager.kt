package manager

import androidx.appcompat.app.AppCompatActivity
import com.ayetstudios.publishersdk.AyetSdk

/**
 * Shows the ayeT offer wall.
 */
class AyetManager private constructor() {
    /**
     * The activity goes to the SDK, and the name "offerwall" is the same for every show.
     */
    fun show(activity: AppCompatActivity) = AyetSdk.showOfferwall(activity, "offerwall")

    companion object {
        private val instance = AyetManager()

        /** Null until the provider has started. */
        fun getInstance(): AyetManager? = instance.takeIf { AyetSdk.isInitialized() }
    }
}

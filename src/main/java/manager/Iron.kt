package manager

import androidx.appcompat.app.AppCompatActivity
import com.ironsource.mediationsdk.IronSource

/**
 * Shows the IronSource offer wall (the offer wall manager of IronSource).
 */
class Iron private constructor() {
    fun show(activity: AppCompatActivity) = IronSource.showOfferwall()

    companion object {
        private val instance = Iron()

        /** Null until the provider has started. */
        fun getInstance(): Iron? = instance.takeIf { IronSource.isOfferwallAvailable() }
    }
}

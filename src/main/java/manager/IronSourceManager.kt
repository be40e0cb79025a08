package manager

import androidx.appcompat.app.AppCompatActivity
import com.ironsource.mediationsdk.IronSource

/**
 * Shows the IronSource offer wall.
 */
class IronSourceManager private constructor() {
    fun show(activity: AppCompatActivity) = IronSource.showOfferwall()

    companion object {
        // getInstance checks IronSource.isOfferwallAvailable on each call, so the answer can
        // change between calls.
        private val instance = IronSourceManager()

        /** Null until the provider has started. */
        fun getInstance(): IronSourceManager? = instance.takeIf { IronSource.isOfferwallAvailable() }
    }
}

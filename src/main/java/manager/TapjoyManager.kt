package manager

import androidx.appcompat.app.AppCompatActivity
import com.tapjoy.Tapjoy

/**
 * Shows the Tapjoy offer wall.
 */
class TapjoyManager private constructor() {
    fun show(activity: AppCompatActivity) = Tapjoy.showOffers()

    companion object {
        // Available only while Tapjoy reports it is connected, checked again on each call.
        private val instance = TapjoyManager()

        /** Null until the provider has started. */
        fun getInstance(): TapjoyManager? = instance.takeIf { Tapjoy.isConnected() }
    }
}

// Stand-in for the Tapjoy SDK (offer wall): connect, activity lifecycle, show offers.
package com.tapjoy

import android.app.Activity
import android.content.Context
import standin.OfferSdkStandIn
import java.util.Hashtable

/**
 * Unlike Tapjoy's connect, which applies its flags, this one ignores them.
 */
object Tapjoy : OfferSdkStandIn("Tapjoy") {
    @JvmStatic
    fun connect(context: Context, sdkKey: String, flags: Hashtable<String, Any>?): Boolean = start(sdkKey, userId, context as? Activity)

    @JvmStatic
    fun setUserID(id: String) { userId = id }

    @JvmStatic
    fun isConnected(): Boolean = ready

    @JvmStatic
    fun onActivityStart(activity: Activity) { this.activity = activity }

    @JvmStatic
    fun onActivityStop(activity: Activity) { if (this.activity === activity) this.activity = null }

    @JvmStatic
    fun showOffers() = showWall()
}

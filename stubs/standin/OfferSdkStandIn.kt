// Stand-in core shared by the offer and survey SDK stand-ins: keeps their start state and shows a plain wall dialog.
package standin

import android.app.Activity
import android.app.AlertDialog

open class OfferSdkStandIn(private val provider: String) {
    @Volatile var userId: String? = null
    @Volatile var ready = false
    @Volatile var activity: Activity? = null

    /** A provider starts when it is given a key, as the real ones check theirs. */
    fun start(key: String?, user: String?, activity: Activity?): Boolean {
        userId = user
        activity?.let { this.activity = it }
        ready = !key.isNullOrEmpty()
        return ready
    }

    fun showWall(on: Activity? = activity) {
        val target = on ?: return
        if (!ready) return
        target.runOnUiThread {
            AlertDialog.Builder(target).setTitle(provider).setMessage("$provider: $userId")
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }
}

/*
 * Hears when a view is ready and when an animation ends.
 */
package coinview

import android.view.View

interface CoinViewListener {
    fun onViewReady(view: View)
    fun onAnimationEnd()
}

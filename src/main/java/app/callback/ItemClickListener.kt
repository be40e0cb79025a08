/*
 * Reports an item click: view, position, action type, plus any extra objects.
 */
package app.callback

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View?, position: Int?, actionType: Int?, vararg objects: Any?)
}

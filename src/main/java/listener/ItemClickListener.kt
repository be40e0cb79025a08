/*
 * A click callback for list items, plus an alias for the same type.
 */
package listener

import android.view.View

interface ItemClickListener<T> {
    fun onItemClick(view: View?, position: Int?, actionType: Int?, data: T?)
}

typealias OnItemClickListener<T> = ItemClickListener<T>

/*
 * Concatenates child adapters into one list: positions run through the first adapter, then the
 * second, and so on. locate() maps a combined position to a child and its local position, and each
 * per-item call delegates there. View types are offset per child so types from different children
 * get distinct numbers.
 */
package ads.mediation

import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.BaseAdapter
import android.widget.ListAdapter

/**
 * Shows several adapters one after the other in one list.
 */
class CombinedAdapter : BaseAdapter() {
    private var adapters: List<Adapter> = emptyList()

    fun setAdapters(adapters: List<Adapter>) {
        this.adapters = adapters
        notifyDataSetChanged()
    }

    /** The adapter holding the position, and the position within it. */
    private fun locate(position: Int): Pair<Adapter, Int> {
        // With child counts 3 and 2, position 4 skips the first adapter (4 is not below 3),
        // leaving 1, which falls in the second.
        var rest = position
        for (adapter in adapters) {
            if (rest < adapter.count) return adapter to rest
            rest -= adapter.count
        }
        // Positions at or beyond the total count end here.
        throw IndexOutOfBoundsException("$position")
    }

    override fun getCount() = adapters.sumOf { it.count }

    override fun getItem(position: Int): Any? = locate(position).let { (a, p) -> a.getItem(p) }

    /**
     * Item ids are the combined position, not the child's own ids.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Android expects at least one view type, so a list with no children still reports 1.
     */
    override fun getViewTypeCount() = maxOf(1, adapters.sumOf { it.viewTypeCount })

    override fun getItemViewType(position: Int): Int {
        var offset = 0
        val (adapter, p) = locate(position)
        for (a in adapters) {
            if (a === adapter) break
            offset += a.viewTypeCount
        }
        val type = adapter.getItemViewType(p)
        // Negative types such as IGNORE_ITEM_VIEW_TYPE pass through unshifted. With child type
        // counts 2 and 3, type 1 of the second child becomes 2 + 1 = 3.
        return if (type < 0) type else offset + type
    }

    /**
     * A child that is not a ListAdapter has no isEnabled, so its items count as enabled.
     */
    override fun isEnabled(position: Int) = locate(position).let { (a, p) -> a !is ListAdapter || a.isEnabled(p) }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        locate(position).let { (a, p) -> a.getView(p, convertView, parent) }
}

package ads.mediation

import android.widget.HeaderViewListAdapter
import android.widget.ListAdapter
import android.widget.ListView

/**
 * One section of a list: its header rows, its rows, and footer rows.
 */
class SectionAdapter(
    headers: ArrayList<ListView.FixedViewInfo>,
    footers: ArrayList<ListView.FixedViewInfo>,
    adapter: ListAdapter?
) : HeaderViewListAdapter(headers, footers, adapter) {
    /**
     * A section without footers gets a new empty footer list.
     */
    constructor(headers: ArrayList<ListView.FixedViewInfo>, adapter: ListAdapter?) : this(headers, ArrayList(), adapter)
}

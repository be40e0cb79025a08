/*
 * Feeds a list view one status row per item, filling each row's icon, title and detail text.
 */
package ads.mediation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.sdk.R

/**
 * The status rows of a network: icon, title and, when it has one, the detail.
 */
class NetworkStatusAdapter(private val inflater: LayoutInflater, var items: ArrayList<ItemLayout>) : BaseAdapter() {
    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun isEnabled(position: Int) = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView keeps the old item's values, so every field below is reset.
        val view = convertView ?: inflater.inflate(R.layout.fb_row_network_status, parent, false)
        val item = items[position]
        view.findViewById<ImageView>(R.id.status_icon).setImageResource(item.iconRes)
        view.findViewById<TextView>(R.id.status_title).setText(item.titleRes)
        val detail = view.findViewById<TextView>(R.id.status_detail)
        // The detail is hidden unless the item is enabled, though its text is still set.
        detail.visibility = if (item.enabled) View.VISIBLE else View.GONE
        // A nonzero labelRes wins; 0 is no valid resource id, so the plain label is shown instead.
        if (item.labelRes != 0) detail.setText(item.labelRes) else detail.text = item.label
        return view
    }
}

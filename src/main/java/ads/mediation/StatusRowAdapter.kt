package ads.mediation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.offerwall.l0_2
import com.fyber.offerwall.s_2
import com.fyber.offerwall.w0

/**
 * The placement instance rows of one section; they can be used only when [enabled].
 */
class StatusRowAdapter(private val inflater: LayoutInflater) : BaseAdapter() {
    var enabled = false
    var placements: List<s_2> = emptyList()
    var itemBinders: HashMap<s_2, TestSuiteViewBinder<*>> = HashMap()

    override fun getCount() = placements.size

    override fun getItem(position: Int) = placements[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun isEnabled(position: Int) = enabled

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.fb_row_placement, parent, false)
        val placement = placements[position]
        val binder = itemBinders.getOrPut(placement) {
            if (placement is w0) OfferWallToggleView(placement) else PlacementAdapterItem(placement as l0_2)
        }
        binder.bind(view)
        view.findViewById<android.widget.TextView>(R.id.request_label).text = placement.a.b
        if (!enabled) {
            TestSuiteViewBinder.setButtonEnabled(binder.requestButton, false)
            TestSuiteViewBinder.setButtonEnabled(binder.showButton, false)
        }
        return view
    }
}

/*
 * Lists a section's placement instances, giving each one a view binder that is made once and then
 * reused from itemBinders.
 */
package ads.mediation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.offerwall.BannerInstanceModel
import com.fyber.offerwall.FullscreenInstanceModel
import com.fyber.offerwall.InstanceModel

/**
 * The placement instance rows of one section; they can be used only when [enabled].
 */
class StatusRowAdapter(private val inflater: LayoutInflater) : BaseAdapter() {
    /**
     * When false, rows cannot be selected and their request and show buttons are turned off after
     * binding.
     */
    var enabled = false
    var placements: List<InstanceModel> = emptyList()
    var itemBinders: HashMap<InstanceModel, TestSuiteViewBinder<*>> = HashMap()

    override fun getCount() = placements.size

    override fun getItem(position: Int) = placements[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun isEnabled(position: Int) = enabled

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.fb_row_placement, parent, false)
        val placement = placements[position]
        // Binders are keyed by the model, so a recycled view is bound by the binder of the row now
        // shown; an instance that is not full-screen must be a BannerInstanceModel, or the cast
        // throws.
        val binder = itemBinders.getOrPut(placement) {
            if (placement is FullscreenInstanceModel) FullscreenInstanceBinder(placement) else PlacementAdapterItem(placement as BannerInstanceModel)
        }
        binder.bind(view)
        view.findViewById<android.widget.TextView>(R.id.request_label).text = placement.result.instanceId
        // Runs after bind, so it overrides whatever button state the binder set.
        if (!enabled) {
            TestSuiteViewBinder.setButtonEnabled(binder.requestButton, false)
            TestSuiteViewBinder.setButtonEnabled(binder.showButton, false)
        }
        return view
    }
}

package ads.mediation

import android.view.View
import com.fyber.offerwall.BannerInstanceModel
import com.fyber.offerwall.InstanceModel

/**
 * Row of a banner instance: banners are not requested from this list, so both buttons stay off.
 */
class PlacementAdapterItem(@JvmField val placement: BannerInstanceModel) : TestSuiteViewBinder<InstanceModel>(placement) {
    override fun onBind() {}

    override fun render(model: InstanceModel) {
        requestLabel.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the status keeps its space in the row.
        instanceStatus.visibility = View.INVISIBLE
        // Both buttons are disabled on every render, whatever the model's state.
        setButtonEnabled(requestButton, false)
        setButtonEnabled(showButton, false)
    }
}

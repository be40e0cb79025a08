package ads.mediation

import android.view.View
import com.fyber.offerwall.l0_2
import com.fyber.offerwall.s_2

/**
 * Row of a banner instance: banners are not requested from this list, so both buttons stay off.
 */
class PlacementAdapterItem(@JvmField val placement: l0_2) : TestSuiteViewBinder<s_2>(placement) {
    override fun onBind() {}

    override fun render(model: s_2) {
        requestLabel.visibility = View.VISIBLE
        instanceStatus.visibility = View.INVISIBLE
        setButtonEnabled(requestButton, false)
        setButtonEnabled(showButton, false)
    }
}

/*
 * Adapts a banner view to the banner wrapper interface. Both sizes wrap content and refresh is
 * allowed. The banner renders when it is attached to a view and is destroyed on request.
 */
package ads.mediation

import android.view.View
import android.widget.FrameLayout
import com.fyber.fairbid.common.banner.BannerWrapper
import com.vungle.warren.VungleBanner

class VungleBannerWrapper(val banner: VungleBanner) : BannerWrapper {
    override fun isViewAvailable() = banner != null

    override fun getAdWidth() = FrameLayout.LayoutParams.WRAP_CONTENT

    override fun getAdHeight() = FrameLayout.LayoutParams.WRAP_CONTENT

    override fun canRefresh() = true

    /**
     * Callers get the banner itself as the view to place in their layout.
     */
    override fun getRealBannerView(): View = banner

    override fun isUsingFullWidth(): Boolean = false

    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) {
        // Size changes are not reported for this banner.
    }

    override fun destroyBanner(forceDestroy: Boolean): Boolean {
        // The ad is destroyed whatever forceDestroy says, and success is always reported.
        banner.destroyAd()
        return true
    }

    override fun onBannerAttachedToView() {
        banner.renderAd()
    }
}

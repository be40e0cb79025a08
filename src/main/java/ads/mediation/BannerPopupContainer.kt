/*
 * Shows a banner as an overlay on an activity's content and places it again when the window width
 * changes. onBannerExpanded adds the banner and registers for decor-view layout changes.
 * onLayoutChange detaches both and calls onBannerExpanded again. onBannerLoaded removes an
 * attached banner and stops listening. The banner and a weak activity reference are the state
 * these callbacks share.
 */
package ads.mediation

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.internal.InsetCompat
import com.fyber.fairbid.internal.Logger
import java.lang.ref.WeakReference

internal class BannerPopupContainer(val bannerOptions: InternalBannerOptions) : BannerListener,
    View.OnLayoutChangeListener {

    var bannerView: BannerView? = null
    /**
     * Held weakly so the container does not keep a finished activity alive. Once the reference is
     * cleared, placing the banner again is skipped and an error is logged.
     */
    var activityRef: WeakReference<Activity>? = null

    override fun onBannerLoaded(bannerView: BannerView) {
        val parent = bannerView.parent

        if (parent != null) {
            (parent as ViewManager).removeView(bannerView)

            // Stop listening for layout changes of the activity's window
            this.activityRef?.get()
                ?.window
                ?.decorView
                ?.removeOnLayoutChangeListener(this)
        }
    }

    override fun onBannerClicked(bannerView: BannerView) = Unit

    override fun onBannerExpanded(bannerView: BannerView, activity: Activity) {
        this.bannerView = bannerView

        // Save the activity ref to re-add the banner on layout changes
        this.activityRef = WeakReference(activity)

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Horizontal centring is always added to the configured vertical position, so TOP becomes
        // top-centre.
        params.gravity = bannerOptions.position or Gravity.CENTER_HORIZONTAL

        val displayCutoutShortEdges = InsetCompat.isLayoutInDisplayCutoutShortEdges(activity.window)
        activity.window.decorView.addOnLayoutChangeListener(this)

        // The inset margin applies only when content extends into the cutout and the position is
        // exactly TOP. Otherwise the banner has no margin.
        if (displayCutoutShortEdges && bannerOptions.position == Gravity.TOP) {
            val rootView = activity.window.decorView.rootView
            params.setMargins(0, InsetCompat.getTopInset(rootView), 0, 0)
        }

        activity.addContentView(bannerView, params)
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Check if the width changed, we are not interested in height variations
        if (oldRight - oldLeft != right - left) {
            // For example, a rotation from 1080 to 2340 pixels wide places the banner again, while
            // a height-only change such as a keyboard opening is ignored. The listener is removed
            // here and re-added by onBannerExpanded, so only one registration remains.
            this.bannerView?.let { view ->
                // Detach the listener and the banner before adding the banner again
                this.activityRef?.get()
                    ?.window
                    ?.decorView
                    ?.removeOnLayoutChangeListener(this)

                (view.parent as ViewGroup).removeView(view)
                this.activityRef?.get()?.let { activity ->
                    this.onBannerExpanded(view, activity)
                } ?: Logger.error("DirectPopupContainer - The activity reference is null, unable to update the banner")
            }
        }
    }
}

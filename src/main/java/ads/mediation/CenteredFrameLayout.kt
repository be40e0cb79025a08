package ads.mediation

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Centers the ad within the space provided by its parent.
 */
class CenteredFrameLayout(context: Activity) : FrameLayout(context) {

    /**
     * Every child added here gets Gravity.CENTER, replacing any gravity in the params it came
     * with.
     */
    public override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return (super.generateLayoutParams(lp) as LayoutParams).apply {
            gravity = Gravity.CENTER
        }
    }

    // When a height is available, both dimensions are measured exactly so the ad
    // always gets definite dimensions
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // A zero height size falls through to the parent's own specs, so the layout sizes to its
        // content instead of being forced to zero.
        if (heightSize > 0 ) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY),
            )
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

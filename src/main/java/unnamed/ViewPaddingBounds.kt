package unnamed

import android.graphics.RectF
import android.view.View

internal object ViewPaddingBounds {
  // Writes the view's content area (its size minus padding) into bounds
  @JvmStatic
  fun View.fillContentBounds(bounds: RectF) {
    // Example: width 100 with padding 10 on each side gives left 10 and right 90.
    bounds.left = this.paddingLeft.toFloat()
    bounds.top = this.paddingTop.toFloat()
    bounds.right = this.width.toFloat() - paddingRight
    bounds.bottom = height.toFloat() - paddingBottom
  }
}

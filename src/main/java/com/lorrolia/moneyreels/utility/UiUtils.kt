/*
 * Small view helpers: dp-to-pixel conversion for the device density, and press feedback that
 * scales or dims a view while it is touched.
 */
package com.lorrolia.moneyreels.utility

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

object UiUtils {
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /** Shrinks the view while it is pressed. */
    fun viewBounce(view: View) = onPress(view) { pressed -> view.animate().scaleX(if (pressed) 0.95f else 1f).scaleY(if (pressed) 0.95f else 1f).setDuration(100).start() }

    /** Dims the image while it is pressed. */
    fun setImageView(view: ImageView) = onPress(view) { pressed -> view.alpha = if (pressed) 0.6f else 1f }

    @SuppressLint("ClickableViewAccessibility")
    private fun onPress(view: View, show: (Boolean) -> Unit) {
        // This replaces any earlier touch listener on the view.
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> show(true)
                // Cancel is handled too, so a press that slides away still restores the view.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> show(false)
            }
            // Returning false leaves the event unconsumed, so the view's normal click handling
            // still runs.
            false
        }
    }
}

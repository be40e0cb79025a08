/*
 * Keeps contentView clear of the soft keyboard. A global layout listener, added to the window's
 * decor view at construction, runs on every layout pass and sets the view's bottom padding to the
 * gap between screen height and the bottom of the visible window frame.
 */
package com.lorrolia.moneyreels.utility

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity

class KeyboardPaddingAdjuster(act: FragmentActivity, private val contentView: View) {

    private val decorView = act.window.decorView

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustPadding()
    }

    init {
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private fun adjustPadding() {
        val r = Rect()
        decorView?.getWindowVisibleDisplayFrame(r)

        val totalHeight = decorView?.context?.resources?.displayMetrics?.heightPixels ?: 1
        val keyboardHeight = totalHeight - r.bottom

        val bottomPadding = if (keyboardHeight != 0) {
            keyboardHeight
        } else {
            0
        }

        // Padding is only touched when it differs. setPadding also zeroes left, top and right, so
        // on a 2400 px screen whose visible frame ends at 1500 the view gets only a 900 px bottom
        // padding.
        if (bottomPadding == 0) {
            if (contentView.paddingBottom != 0) {
                contentView.setPadding(0, 0, 0, 0)
            }
        } else if (contentView.paddingBottom != bottomPadding) {
            contentView.setPadding(0, 0, 0, bottomPadding)
        }
    }

    companion object
}

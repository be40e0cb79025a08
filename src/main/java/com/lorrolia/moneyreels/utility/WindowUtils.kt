/*
 * Window measurement helpers. Density-based dp-to-pixel conversion feeds a keyboard check that
 * compares the content view's height with the visible window frame.
 */
package com.lorrolia.moneyreels.utility

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    resources.displayMetrics
)

val Activity.contentView: View
    get() = findViewById(android.R.id.content)

val Activity.isKeyboardVisible: Boolean
    get() {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        val offset = dpToPx(50f).roundToInt()
        // Counts as visible when the visible frame is more than 50 dp shorter than the content
        // view, which is 150 px at density 3.
        return contentView.height - rect.height() > offset
    }

/*
 * Stateless extension helpers for UI code; each works on its receiver alone, except toJson, which
 * shares the file-level Gson instance, and updateStickyVisibility, which reads a RecyclerView's
 * visible range. The ViewUtils object re-exposes some of them as plain functions for object-style
 * callers.
 */
package com.lorrolia.moneyreels.utility

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder

private const val DEFAULT_SIZE = 90
private val gson = GsonBuilder().disableHtmlEscaping().create()


@Suppress("DEPRECATION")
fun String?.parseHtml(): Spanned = when (this) {
    null -> SpannableString("")
    else -> Html.fromHtml(this.trim(), Html.FROM_HTML_MODE_LEGACY)
}

fun SnapHelper.findSnapPosition(recyclerView: RecyclerView): Int {
    // Returns NO_POSITION when there is no layout manager or nothing to snap to, such as an empty
    // list.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}


fun EditText.getTrimmedText(): String = text.toString().trim()

fun View.performHapticFeedback() {
    // Enabled first because performHapticFeedback does nothing on a view with haptic feedback
    // turned off.
    isHapticFeedbackEnabled = true
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    } else {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun Context.isAppInForeground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list counts as not in foreground.
    val appProcesses = activityManager.runningAppProcesses ?: return false
    return appProcesses.any { appProcess ->
        appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName == "com.lorrolia.moneyreels"
    }
}

val View.isVisible: Boolean
    get() {
        return this.visibility == View.VISIBLE
    }

fun View.getWindowLocation(): IntArray {
    val location = IntArray(2)
    // Filled as [x, y] relative to the window, not the screen.
    getLocationInWindow(location)
    return location
}

fun TextView.setClickableLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(text)
    var startIndexOfLink = -1

    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Collapses the selection that LinkMovementMethod makes on tap, so the link text
                // doesn't stay highlighted; the cast holds because setText below stores the text
                // as SPANNABLE.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()

                link.second.onClick(view)
            }

            // super is not called, so links draw in this colour and bold without the default
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#ED585F")
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }

        // Each search starts just past the previous match, so links must appear in the order
        // passed. In "Read Terms and Privacy", "Terms" is found at 5 and "Privacy" is then
        // searched from 6 and found at 15. A miss resets the index to -1, so the next search
        // restarts at 0.
        startIndexOfLink = text.toString().indexOf(link.first, startIndexOfLink + 1)

        if (startIndexOfLink != -1) {
            spannableString.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Without LinkMovementMethod the spans are drawn but never receive taps.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Disables item animations for this RecyclerView.
 * The current item animator's change duration is set to 0 before it is removed.
 */
fun RecyclerView.disableChangeAnimations() {
    itemAnimator?.changeDuration = 0
    itemAnimator = null
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/** The extensions above in the object form that callers use. */
object ViewUtils {
    fun setVisible(view: View) = view.setVisible()
    fun setGone(view: View) = view.setGone()
    fun performHapticFeedback(view: View) = view.performHapticFeedback()
}
/**
 * A null receiver serialises to the string "null".
 */
fun Any?.toJson(): String = gson.toJson(this)

fun updateStickyVisibility(position: Int, recyclerView: RecyclerView, stickyView: View, dy: Int) {
    // For position 10 with items 6 to 12 visible, posToCheck is 6. Scrolling down with 6 as the
    // first visible item shows the sticky view, while any other case in range hides it. A dy of
    // zero counts as not scrolling down.
    val posToCheck = position - 4
    // Throws ClassCastException if the RecyclerView uses any other layout manager type.
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

    when {
        posToCheck in firstVisibleItem..lastVisibleItem -> {
            if (dy > 0) {
                // Scrolling down
                if (posToCheck == firstVisibleItem) {
                    // Entering top - make visible
                    stickyView.setVisible()
                } else {
                    stickyView.setGone()
                }
            } else {
                stickyView.setGone()
            }
        }

        else -> {
            // Item is out of visible range - make visible
            stickyView.setVisible()
        }
    }
}

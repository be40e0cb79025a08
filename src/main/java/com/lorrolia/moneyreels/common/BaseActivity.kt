/*
 * Base activity that keeps at most one progress overlay on the content FrameLayout and tracks it
 * in progressView, so hideProgressBar can remove it. It also routes alerts to DialogHelper.
 */
package com.lorrolia.moneyreels.common

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.dialog.DialogHelper
import i0.AlertMessageListener

/** Host of the app's screens: a progress overlay and alert dialogs. */
open class BaseActivity : AppCompatActivity() {
    private var progressView: View? = null

    /** [isFullScreen] dims the whole screen and blocks touches; a cancelable overlay closes on tap. */
    fun showProgressBar(isCancelable: Boolean = false, message: String? = null, isFullScreen: Boolean = false) {
        // Removing the old overlay first means repeated calls replace it and never stack.
        hideProgressBar()
        val box = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            message?.let { addView(TextView(context).apply { text = it }) }
        }
        val overlay = FrameLayout(this).apply {
            // -2 is WRAP_CONTENT, so the spinner and the optional message stay centred at their
            // own size.
            addView(box, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            if (isFullScreen) setBackgroundColor(Color.argb(128, 0, 0, 0))
            // A clickable overlay takes the touches that would otherwise reach the views under it.
            isClickable = isFullScreen || !isCancelable
            // With a cancelable overlay, a tap on it removes it through hideProgressBar.
            if (isCancelable) setOnClickListener { hideProgressBar() }
        }
        // When not full screen, the overlay only wraps the spinner box, so the rest of the screen
        // stays usable.
        val size = if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<FrameLayout>(android.R.id.content).addView(overlay, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        progressView = overlay
    }

    fun hideProgressBar() {
        // Removing through the parent works wherever the overlay was added. It is a no-op when no
        // overlay is shown.
        progressView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        progressView = null
    }

    fun showAlertMessage(
        image: Int? = null,
        title: String,
        message: String,
        positiveText: String = getString(R.string.ok),
        showNegative: Boolean = false,
        cancelable: Boolean = true,
        listener: AlertMessageListener? = null
    ) {
        DialogHelper.getInstance().setImage(image).setTitle(title).setMessage(message)
            .setPositiveButtonText(positiveText).setShowNegative(showNegative).setCancelable(cancelable)
            .setListeners(listener).show(this)
    }
}

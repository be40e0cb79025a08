package com.givvy.offerwall.utility

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun getDialogFragmentManager(activity: FragmentActivity): FragmentManager = activity.supportFragmentManager

/**
 * Shows the dialog unless the activity is finishing or has saved its state, and returns it.
 */
fun showDialog(dialog: DialogFragment, activity: FragmentActivity, fm: FragmentManager): DialogFragment {
    // DialogFragment.show after the state is saved throws IllegalStateException, so the dialog is
    // skipped then, but it is still returned, unshown.
    if (!activity.isFinishing && !fm.isStateSaved) {
        dialog.show(fm, dialog.javaClass.simpleName)
    }
    return dialog
}

/**
 * The result is cut off, not rounded: 3 at density 2.625 gives 7.875, which becomes 7 px.
 */
fun Int.toPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

/*
 * Keeps a reference to the hosting BaseActivity between onAttach and onDetach, and it is null when
 * the host is another kind of activity. The setters act on the live dialog and its bottom-sheet
 * behavior. Called before the dialog exists, they leave it untouched.
 */
package com.lorrolia.moneyreels.bottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorrolia.moneyreels.common.BaseActivity

/** A bottom sheet shown over a [BaseActivity], which it reaches as [mBase]. */
open class BaseBottomSheet : BottomSheetDialogFragment() {
    var mBase: BaseActivity? = null

    /**
     * This is null until the dialog is created, or when the dialog is not a BottomSheetDialog. In
     * that case setExpanded and setDraggable do nothing.
     */
    private val behavior get() = (dialog as? BottomSheetDialog)?.behavior

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mBase = context as? BaseActivity
    }

    override fun onDetach() {
        mBase = null
        super.onDetach()
    }

    fun setCancelableEvent(cancelable: Boolean) {
        isCancelable = cancelable
        // The dialog's outside-touch flag is set as well, but only while the dialog exists.
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    fun setExpanded(expanded: Boolean) {
        behavior?.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    fun setDraggable(draggable: Boolean) {
        behavior?.isDraggable = draggable
    }
}

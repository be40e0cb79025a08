/*
 * Inflates the rate-us sheet without attaching it, then adds it to the parent if asked. All views
 * are looked up once, when the binding is constructed. Setting listener installs the same handler
 * on both buttons, so the handler must tell them apart by view.
 */
package com.lorrolia.moneyreels.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorrolia.moneyreels.R

/** Binding of bottom_sheet_rate_us.xml, as the binding generator writes it; [listener] is the buttons' onClick. */
class BottomSheetRateUsBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup result is assigned to a non-null Kotlin type, so a missing id throws when the
     * binding is constructed.
     */
    val txtQuestion: TextView = rootView.findViewById(R.id.txtQuestion)
    val txtSubMessage: TextView = rootView.findViewById(R.id.txtSubMessage)
    val ivRatingStar: ImageView = rootView.findViewById(R.id.ivRatingStar)
    val edtFeedback: EditText = rootView.findViewById(R.id.edtFeedback)
    val btnYes: Button = rootView.findViewById(R.id.btnYes)
    val divider1: View = rootView.findViewById(R.id.divider1)
    val lblOr: TextView = rootView.findViewById(R.id.lblOr)
    val divider2: View = rootView.findViewById(R.id.divider2)
    val btnNo: Button = rootView.findViewById(R.id.btnNo)
    val loaderView: ProgressBar = rootView.findViewById(R.id.loaderView)

    /**
     * Setting null clears the click handling on both buttons.
     */
    var listener: View.OnClickListener? = null
        set(value) {
            field = value
            btnYes.setOnClickListener(value)
            btnNo.setOnClickListener(value)
        }

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetRateUsBinding {
            // Because it is inflated with attach false, the call returns the layout's own root,
            // which is what the cast to LinearLayout needs. The parent still supplies the layout
            // params.
            val root = inflater.inflate(R.layout.bottom_sheet_rate_us, parent, false)
            // If the parent is null, attachToParent adds nothing.
            if (attachToParent) parent?.addView(root)
            return BottomSheetRateUsBinding(root as LinearLayout)
        }
    }
}

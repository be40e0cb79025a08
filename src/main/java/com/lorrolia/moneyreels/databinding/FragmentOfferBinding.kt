/*
 * Binding for the offer screen, whose root must be a FrameLayout. It exposes only that root.
 * inflate adds the root to the parent when asked and a non-null parent is given.
 */
package com.lorrolia.moneyreels.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.lorrolia.moneyreels.R

/** Binding of fragment_offer.xml, as the binding generator writes it. */
class FragmentOfferBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOfferBinding {
            val root = inflater.inflate(R.layout.fragment_offer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentOfferBinding(view as FrameLayout)
    }
}

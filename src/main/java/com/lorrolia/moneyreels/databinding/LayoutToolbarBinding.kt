/*
 * Binding for the toolbar layout, whose root must be a Toolbar. inflate creates it through bind
 * and adds it to the parent only when asked and a parent is given.
 */
package com.lorrolia.moneyreels.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.lorrolia.moneyreels.R

/** Binding of layout_toolbar.xml, as the binding generator writes it. */
class LayoutToolbarBinding private constructor(private val rootView: Toolbar) : ViewBinding {
    override fun getRoot(): Toolbar = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutToolbarBinding {
            val root = inflater.inflate(R.layout.layout_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = LayoutToolbarBinding(view as Toolbar)
    }
}

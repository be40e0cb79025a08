/*
 * Binding for a coin row. Setting value writes the same string into tvCoins, so the field and the
 * text stay in step.
 */
package com.lorrolia.moneyreels.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorrolia.moneyreels.R

/** Binding of item_coin_view.xml, as the binding generator writes it; `value` is the layout's text variable. */
class ItemCoinViewBinding private constructor(private val rootView: View, val tvCoins: TextView) : ViewBinding {
    var value: String? = null
        set(value) {
            field = value
            // A null value clears the text.
            tvCoins.text = value
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCoinViewBinding {
            val root = inflater.inflate(R.layout.item_coin_view, parent, false)
            if (attachToParent) parent?.addView(root)
            // A missing tv_coins id throws here, because the parameter is non-null.
            return ItemCoinViewBinding(root, root.findViewById(R.id.tv_coins))
        }
    }
}

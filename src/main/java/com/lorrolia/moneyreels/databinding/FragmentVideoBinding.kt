/*
 * Binding for the video screen. bind looks up the video view, description, music button and empty
 * text under the given root. inflate builds the binding from the new root and adds it to the
 * parent only when asked and a parent is given.
 */
package com.lorrolia.moneyreels.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.viewbinding.ViewBinding
import com.lorrolia.moneyreels.R

/** Binding of fragment_video.xml, as the binding generator writes it. */
class FragmentVideoBinding private constructor(
    private val rootView: View,
    val videoView: VideoView,
    val txtDescription: TextView,
    val btnMusic: Button,
    val txtEmpty: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoBinding {
            val root = inflater.inflate(R.layout.fragment_video, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentVideoBinding(
            view, view.findViewById(R.id.videoView), view.findViewById(R.id.txtDescription),
            view.findViewById(R.id.btnMusic), view.findViewById(R.id.txtEmpty)
        )
    }
}

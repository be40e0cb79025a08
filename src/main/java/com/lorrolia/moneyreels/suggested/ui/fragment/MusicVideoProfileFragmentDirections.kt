/*
 * Builds the navigation action from the music profile to the video page. The chosen index travels
 * as the Int argument position, which VideoFragment reads to pick its video. A position that is
 * not given defaults to 0.
 */
package com.lorrolia.moneyreels.suggested.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorrolia.moneyreels.R

/** The actions of musicVideoProfileFragment in the navigation graph, as Safe Args writes them. */
class MusicVideoProfileFragmentDirections private constructor() {
    private data class ActionMusicVideoProfileFragmentToVideoFragment(val position: Int = 0) : NavDirections {
        override val actionId: Int = R.id.action_musicVideoProfileFragment_to_videoFragment

        override val arguments: Bundle
            get() = Bundle().apply { putInt("position", position) }
    }

    companion object {
        fun actionMusicVideoProfileFragmentToVideoFragment(position: Int = 0): NavDirections =
            ActionMusicVideoProfileFragmentToVideoFragment(position)
    }
}

/*
 * Shows one playlist video on its page. initUI shows the playlist PlaybackNotifier already holds,
 * or asks FeedViewModel to load one. render then toggles the base progress bar on Loading, stores
 * and shows a loaded list, or alerts the error text. show picks the video by position, swaps the
 * empty text with the music button and starts playback.
 */
package com.lorrolia.moneyreels.feed.ui.fragment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.BaseFragment
import com.lorrolia.moneyreels.databinding.FragmentVideoBinding
import com.lorrolia.moneyreels.databinding.LayoutToolbarBinding
import com.lorrolia.moneyreels.feed.FeedEvent
import com.lorrolia.moneyreels.feed.FeedState
import com.lorrolia.moneyreels.feed.FeedViewModel
import com.lorrolia.moneyreels.model.MediaObject
import com.lorrolia.moneyreels.player.PlaybackNotifier

/** The video page: plays the media at argument `position` of the playlist, loading the feed when there is none. */
class VideoFragment : BaseFragment<FragmentVideoBinding, FeedEvent, FeedState, FeedViewModel>(FeedViewModel::class.java) {
    override val toolBarBinding: LayoutToolbarBinding? = null

    override fun inflateDataBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentVideoBinding.inflate(inflater, container, false)

    override fun initDATA() {}

    override fun initUI() {
        val playlist = PlaybackNotifier.getPlaylist()
        if (playlist.isNullOrEmpty()) viewModel?.dispatchIntent(FeedEvent.LoadVideos) else show(playlist)
    }

    override fun render(state: FeedState) {
        when (state) {
            is FeedState.Loading -> if (state.isLoading) mBase?.showProgressBar() else mBase?.hideProgressBar()
            is FeedState.VideosList -> ArrayList(state.feedData.orEmpty()).let {
                // Stored before showing, so a later initUI finds the playlist and skips the
                // network load.
                PlaybackNotifier.setPlaylist(it)
                show(it)
            }
            is FeedState.OnError -> showAlertMessage(title = getString(R.string.app_name), message = state.errorMessage)
            else -> {}
        }
    }

    private fun show(playlist: List<MediaObject>) {
        // A state can arrive when there is no binding; nothing is drawn then.
        val binding = mBinding ?: return
        // A missing argument reads as 0. getOrNull gives null past the end: position 5 of a 3-item
        // list shows the empty text.
        val media = playlist.getOrNull(arguments?.getInt("position") ?: 0)
        binding.txtEmpty.visibility = if (media == null) View.VISIBLE else View.GONE
        binding.btnMusic.visibility = if (media == null) View.GONE else View.VISIBLE
        binding.txtDescription.text = media?.description
        binding.btnMusic.text = media?.musicName ?: getString(R.string.music_profile)
        binding.btnMusic.setOnClickListener {
            // The media, possibly null, is passed to the music profile page under the key video.
            findNavController().navigate(R.id.action_videoFragment_to_musicVideoProfileFragment, bundleOf("video" to media))
        }
        // Playback starts only when the media has a URL; otherwise the video view is left
        // untouched.
        media?.videoUrl?.let {
            binding.videoView.setVideoURI(Uri.parse(it))
            binding.videoView.start()
        }
    }
}

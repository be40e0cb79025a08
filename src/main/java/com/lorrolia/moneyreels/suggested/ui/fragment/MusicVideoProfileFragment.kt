/*
 * Shows a paged list of videos for the music track of a MediaObject passed in the fragment
 * arguments. initUI reads the argument, binds the layout, builds the adapter and then dispatches
 * LoadMusicIntent with the object's musicId. The view model's MusicVideos state comes back through
 * render and is submitted to the adapter. The adapter's load-state listener then drives the
 * shimmer, swipe-refresh spinner, empty view and error messages. Tapping an item hands the loaded
 * list to PlaybackNotifier and opens the video screen at that position.
 */
package com.lorrolia.moneyreels.suggested.ui.fragment

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.challenges.adapter.FooterLoadStateAdapter
import com.lorrolia.moneyreels.challenges.adapter.VideoAdapter
import com.lorrolia.moneyreels.common.BaseFragment
import com.lorrolia.moneyreels.databinding.FragmentMusicVideoProfileBinding
import com.lorrolia.moneyreels.databinding.LayoutToolbarBinding
import com.lorrolia.moneyreels.model.MediaObject
import com.lorrolia.moneyreels.player.PlaybackNotifier
import com.lorrolia.moneyreels.suggested.SuggestedIntent
import com.lorrolia.moneyreels.suggested.SuggestedState
import com.lorrolia.moneyreels.suggested.SuggestedViewModel
import com.lorrolia.moneyreels.utility.NavigationHelper
import com.lorrolia.moneyreels.utility.performHapticFeedback
import com.lorrolia.moneyreels.utility.setGone
import com.lorrolia.moneyreels.utility.setVisible
import listener.OnItemClickListener
import kotlinx.coroutines.launch

class MusicVideoProfileFragment :
    BaseFragment<FragmentMusicVideoProfileBinding, SuggestedIntent, SuggestedState, SuggestedViewModel>(SuggestedViewModel::class.java),
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnItemClickListener<MediaObject> {
    /**
     * Filled from the "video" argument; if absent it stays null and the load intent is sent with a
     * null musicId.
     */
    private var mediaObject: MediaObject? = null
    /**
     * Created in setAdapter during initUI; until then every safe call on it does nothing.
     */
    var mAdapter: VideoAdapter? = null

    private fun manageUiState() {
        lifecycleScope.launch {
            // The when picks only the first matching case per callback: prepend errors win over
            // append errors, which win over refresh errors and loading. For example, an append
            // error during a refresh reload only toasts and leaves the spinner off.
            mAdapter?.addLoadStateListener { loadStates ->
                mBinding?.swipeRefresh?.isRefreshing = false
                mBinding?.loadingShimmer?.layoutShimmerView?.setGone()
                when {
                    loadStates.prepend is LoadState.Error -> {
                        val error = loadStates.prepend as LoadState.Error
                        toast(error.error.message ?: "")

                    }

                    loadStates.append is LoadState.Error -> {
                        val error = loadStates.append as LoadState.Error
                        toast(error.error.message ?: "")
                    }

                    loadStates.refresh is LoadState.Error -> {
                        val error = loadStates.refresh as LoadState.Error
                        // With nothing loaded the error appears as a dialog over the default view;
                        // with items already shown, a toast leaves the list in place.
                        if (mAdapter?.itemCount == 0) {
                            mBinding?.layoutDefaultView?.setVisible()
                            showAlertMessage(
                                title = getString(R.string.app_name),
                                message = error.error.message ?: "",
                                posButton = getString(R.string.ok)
                            )
                        } else {
                            toast(error.error.message ?: "")
                        }
                    }

                    loadStates.refresh is LoadState.Loading -> {
                        // A first load with no items shows the shimmer placeholder, while a reload
                        // over existing items shows the swipe spinner instead.
                        if (mAdapter?.itemCount == 0) {
                            mBinding?.swipeRefresh?.isRefreshing = false
                            mBinding?.loadingShimmer?.layoutShimmerView?.setVisible()
                            mBinding?.layoutDefaultView?.setGone()
                        } else {
                            mBinding?.swipeRefresh?.isRefreshing = true
                            mBinding?.loadingShimmer?.layoutShimmerView?.setGone()
                        }
                    }

                    // Reached only when no load state is loading or failed, so a finished load
                    // with zero items shows the empty view.
                    mAdapter?.itemCount == 0 -> {
                        mBinding?.layoutDefaultView?.setVisible()
                    }

                    else -> {
                        mBinding?.layoutDefaultView?.setGone()
                    }
                }

            }
        }
    }


    private fun setAdapter() {
        mBinding?.let { dataBinding ->
            dataBinding.rvListing.let { recyclerView ->
                recyclerView.setHasFixedSize(false)

                mAdapter = VideoAdapter(loadingType = 2, listener = this)
                // The footer shows the append load state below the list; its callback is empty.
                val footerAdapter = FooterLoadStateAdapter(type = 2) {}

                recyclerView.adapter = mAdapter?.withLoadStateFooter(
                    footerAdapter
                )
                // Must run after mAdapter is assigned, since the listener is attached through
                // mAdapter.
                manageUiState()

            }
        }
    }

    override fun onRefresh() {
        // Starts a fresh paging load; the load-state listener then shows and clears the spinner.
        mAdapter?.refresh()
    }

    override val toolBarBinding: LayoutToolbarBinding?
        get() = mBinding?.layoutToolbar

    override fun initDATA() {

    }

    override fun initUI() {
        // Has to run before setData and the intent dispatch, otherwise both would see a null
        // mediaObject.
        getArgumentData()
        mBinding?.setListener(this)
        setAdapter()
        mBinding?.setData(mediaObject)
        mBinding?.swipeRefresh?.setOnRefreshListener(this)
        // Skips dispatching when the fragment is no longer attached to an activity.
        if (isAdded && activity != null) {
            viewModel?.dispatchIntent(SuggestedIntent.LoadMusicIntent(mediaObject?.musicId))
        }
    }

    override fun inflateDataBinding(
        inflater: LayoutInflater, flytContainer: ViewGroup?
    ): FragmentMusicVideoProfileBinding {
        return FragmentMusicVideoProfileBinding.inflate(inflater, flytContainer, false)
    }

    /**
     * Clicks only trigger haptic feedback; a null view is ignored.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            view.performHapticFeedback()
        }
    }

    override fun onItemClick(
        v: View?, position: Int?, actionType: Int?, data: MediaObject?
    ) {
        // The playlist is the adapter's currently loaded items, so the clicked position indexes
        // into the same list the player receives.
        PlaybackNotifier.setPlaylist(mAdapter?.snapshot()?.items as ArrayList<MediaObject>)
        val action =
            MusicVideoProfileFragmentDirections.actionMusicVideoProfileFragmentToVideoFragment(
                position ?: 0
            )
        NavigationHelper.navigate(findNavController(), action)
    }

    private fun getArgumentData() {
        // API 33 added the class-typed getParcelable overload; older versions use the untyped one.
        if (Build.VERSION.SDK_INT >= 33) {
            mediaObject = arguments?.getParcelable("video", MediaObject::class.java)
        } else {
            mediaObject = arguments?.getParcelable("video")
        }
    }


    /**
     * MusicVideos feeds the adapter, Loading toggles the shared progress bar, and OnError hides it
     * and shows a dialog; SuggestedVideos makes no UI change here.
     */
    override fun render(state: SuggestedState) {
        when (state) {
            is SuggestedState.Loading -> {
                if (state.isLoading) mBase?.showProgressBar() else mBase?.hideProgressBar()
            }

            is SuggestedState.OnError -> {
                mBase?.hideProgressBar()
                showAlertMessage(
                    title = getString(R.string.app_name),
                    message = state.errorMessage,
                    posButton = getString(R.string.ok)
                )
            }

            is SuggestedState.MusicVideos -> {
                state.result?.let {
                    // Tied to the fragment lifecycle; each new PagingData replaces the list the
                    // adapter was showing.
                    mAdapter?.submitData(lifecycle, it)

                }
            }

            is SuggestedState.SuggestedInfo -> {
                state.author?.let { author ->

                }
            }

            else -> {}
        }
    }
}

/*
 * Hosts an offer wall inside this screen once its SDK is ready. UI setup registers the fragment as
 * the SDK's setup callback. It then loads the wall fragment at once if the SDK is already
 * initialized, or shows a progress bar and starts configuration. The completion callback hides the
 * progress and loads the wall once. The failure callback rebuilds the configuration three more
 * times, then shows a non-cancelable alert whose positive button pops this screen.
 */
package com.lorrolia.moneyreels.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.BaseFragment
import com.lorrolia.moneyreels.databinding.FragmentOfferBinding
import com.lorrolia.moneyreels.databinding.LayoutToolbarBinding
import com.lorrolia.moneyreels.feed.FeedEvent
import com.lorrolia.moneyreels.feed.FeedState
import com.lorrolia.moneyreels.feed.FeedViewModel
import app.offerwall.OfferWallLib
import i0.AlertMessageListener
import setup.SetupCompleteCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.SdkInitializer

class OfferFragment : BaseFragment<FragmentOfferBinding, FeedEvent, FeedState, FeedViewModel>(FeedViewModel::class.java), SetupCompleteCallback {
    /**
     * Retry counter: failures arriving with count 0, 1 and 2 each rebuild the config, so the
     * fourth failure shows the alert.
     */
    private var count = 0
    /**
     * Set on the first handled completion and never cleared, so repeated completion callbacks load
     * the wall only once.
     */
    private var isCompleted = false
    override val toolBarBinding: LayoutToolbarBinding? = null

    override fun inflateDataBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOfferBinding {
        return FragmentOfferBinding.inflate(inflater, container, false)
    }

    override fun initDATA() {

    }

    override fun initUI() {
        if (isFragmentNotAdded()) return
        // Registered before setup starts, so the completion or failure triggered by buildConfig
        // reaches this fragment.
        SdkInitializer.setSetupCompleteCallback(this)
        initOfferWallFragment()
    }

    override fun render(state: FeedState) {

    }

    private fun initOfferWallFragment() {
        if (isFragmentNotAdded()) return
        if (!SdkInitializer.isInitialized()) {
            // The progress bar stays up until a completion or the final failure hides it.
            mBase?.showProgressBar(false, null, true)
            mBase?.let { base ->
                SdkInitializer.buildConfig(base)
            }
        } else {
            // No callback is expected once the SDK is initialized, so the wall loads straight
            // away; a null wall fragment loads nothing.
            OfferWallLib.offerWallFragment?.let { loadFragment(it) }
        }
    }

    private fun isFragmentNotAdded(): Boolean {
        return activity == null || view == null || !isViewCreated || isDetached || !isAdded
    }


    override fun onLibInitializationCompleted() {
        // A completion arriving while not added returns without setting isCompleted, so a later
        // completion can still load the wall.
        if (isFragmentNotAdded() || isCompleted) return
        isCompleted = true
        // MainScope runs on the main dispatcher, so the view work below does not depend on the
        // thread that delivers the callback.
        MainScope().launch {
            mBase?.hideProgressBar()
            OfferWallLib.offerWallFragment?.let { loadFragment(it) }
        }
    }

    override fun onLibInitializationFailed() {
        // Retries the SDK setup a few times before showing the error dialog
        if (count <= 2) {
            mBase?.let { mBase ->
                SdkInitializer.buildConfig(mBase)
            }
            count++
        } else MainScope().launch {
            // On the main dispatcher like onLibInitializationCompleted. The dialog is skipped once
            // the view is gone, since getString needs this fragment attached.
            mBase?.hideProgressBar()
            if (isFragmentNotAdded()) return@launch
            showAlertMessage(image = R.drawable.dummy_amazon,
                title = getString(R.string.app_name),
                message = getString(R.string.error_message_missing_network),
                isCancelable = false,
                listener = object : AlertMessageListener {
                    override fun onPositiveButton() {
                        super.onPositiveButton()
                        findNavController().popBackStack()
                    }
                })
        }
    }
}

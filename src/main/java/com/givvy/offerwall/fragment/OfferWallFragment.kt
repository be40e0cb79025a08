/*
 * Shows the offer wall: a balance line and, for hot offers, surveys and offer walls, a titled
 * section of the offers that filterAvailableOffers keeps. It draws at once from the info
 * OfferWallLib already holds and redraws each time the activity-scoped view model posts new info.
 * Pull-to-refresh calls OfferWallLib.fetchOfferWallInfo, and the view model's loading flag drives
 * the spinner. Resume and pause are forwarded to OfferWallLib.
 */
package com.givvy.offerwall.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.offerwall.OfferWallLib
import com.givvy.offerwall.model.OfferHotOffersModel
import com.givvy.offerwall.model.OfferWallInfoModel
import com.givvy.offerwall.viewmodel.OfferReferralFriendsViewModel
import com.lorrolia.moneyreels.R

/**
 * The wall: the balance, then the available hot offers, surveys and offer walls. A tap opens the offer.
 */
class OfferWallFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.offer_fragment_offer_wall, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        refresh.setOnRefreshListener { OfferWallLib.fetchOfferWallInfo() }
        // Scoped to the activity, so this fragment shares the view model instance and its LiveData
        // with the rest of that activity.
        val viewModel = ViewModelProvider(requireActivity())[OfferReferralFriendsViewModel::class.java]
        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed
        // rather than the fragment.
        viewModel.loading.observe(viewLifecycleOwner) { refresh.isRefreshing = it }
        // Null posts are ignored and the last drawn info stays on screen.
        viewModel.offerWallInfo.observe(viewLifecycleOwner) { it?.let(::render) }
        // Draws the cached info immediately; render clears the list first, so a second draw from
        // the LiveData adds no duplicates.
        OfferWallLib.getOfferWallInfo()?.let(::render)
    }

    private fun render(info: OfferWallInfoModel) {
        // The view can already be gone when a callback arrives, and then nothing is drawn.
        val view = view ?: return
        view.findViewById<TextView>(R.id.tv_balance).text =
            info.userBalanceWithCurrency ?: info.credits?.toString() ?: ""
        val list = view.findViewById<LinearLayout>(R.id.ll_offers)
        // Cleared on each render so that new info replaces, rather than extends, the sections.
        list.removeAllViews()
        section(list, R.string.offer_hot_offers, info.offerHotOffersModel)
        section(list, R.string.offer_surveys, info.surveyModels)
        section(list, R.string.offer_offer_walls, info.offerwallModels)
    }

    private fun section(list: LinearLayout, title: Int, offers: ArrayList<OfferHotOffersModel>) {
        val shown = OfferWallLib.filterAvailableOffers(offers)
        // A section with no available offers gets no header either.
        if (shown.isEmpty()) return
        list.addView(TextView(requireContext()).apply { setText(title) })
        shown.forEach { offer ->
            list.addView(
                TextView(requireContext()).apply {
                    text = offer.name
                    // Padding values are raw pixels, not density-scaled.
                    setPadding(32, 24, 32, 24)
                    setOnClickListener { OfferWallLib.openOffer(offer, true) }
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        OfferWallLib.onActivityResume(requireActivity())
    }

    override fun onPause() {
        // Forwarded before super.onPause, the mirror image of onResume, which forwards after
        // super.
        OfferWallLib.onActivityPause(requireActivity())
        super.onPause()
    }

    companion object {
        fun newInstance(): Fragment = OfferWallFragment()
    }
}

package com.fyber.offerwall

import ads.mediation.PlacementDetails
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fyber.fairbid.sdk.R

typealias a0_2 = OfferWallView

/**
 * Base test-suite screen of one placement instance: its header, the auction summary and the no-fill notice.
 * The SDK's listeners are set while the screen is started ([s]) and cleared when it stops ([x]).
 */
abstract class OfferWallView : Fragment() {
    lateinit var auctionSummary: AuctionSummary
    lateinit var auctionNoFillContainer: View

    class AuctionSummary(@JvmField val view: View) {
        @JvmField val container: View = view.findViewById(R.id.auction_summary_container)
        @JvmField val icon: ImageView = view.findViewById(R.id.auction_summary_icon)
        @JvmField val title: TextView = view.findViewById(R.id.auction_summary_title)
        @JvmField val instanceIdView: TextView = view.findViewById(R.id.auction_summary_instance_id)
        @JvmField val netPayout: TextView = view.findViewById(R.id.auction_summary_net_payout)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        auctionSummary = AuctionSummary(view)
        auctionNoFillContainer = view.findViewById(R.id.auction_no_fill_container)
        q()
    }

    override fun onStart() {
        super.onStart()
        s()
    }

    override fun onStop() {
        x()
        super.onStop()
    }

    fun m(): PlacementDetails = PlacementDetails(requireArguments())

    fun placementDetails() = m()

    fun i() = m()

    open fun q() {}

    abstract fun s()

    abstract fun x()

    /** Idle: neither the summary nor the no-fill notice. */
    open fun u() {
        auctionSummary.container.visibility = View.GONE
        auctionNoFillContainer.visibility = View.GONE
    }

    fun resetUi() = u()

    /** Header: the placement and its instance. */
    fun w() {
        val details = m()
        requireView().findViewById<TextView>(R.id.placement_name).text = "${details.adType} ${details.placementId}"
    }

    fun y() {
        requireView().findViewById<TextView>(R.id.placement_instance).text = m().instanceId
    }

    companion object {
        private val main = Handler(Looper.getMainLooper())

        /** Runs the UI change on the main thread. */
        @JvmStatic
        fun f(change: () -> Unit) {
            main.post(change)
        }
    }
}

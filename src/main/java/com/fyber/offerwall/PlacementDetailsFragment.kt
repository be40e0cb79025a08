package com.fyber.offerwall

import ads.mediation.PlacementDetails
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fyber.fairbid.sdk.R

/**
 * Base test-suite screen of one placement instance: its header, the auction summary and the no-fill notice.
 * The SDK's listeners are set while the screen is started ([setListeners]) and cleared when it stops ([clearListeners]).
 */
abstract class PlacementDetailsFragment : Fragment() {
    lateinit var auctionSummary: AuctionSummary
    lateinit var auctionNoFillContainer: View

    /**
     * Each id must be present in the given view, or construction fails on the non-null field.
     */
    class AuctionSummary(@JvmField val view: View) {
        @JvmField val container: View = view.findViewById(R.id.auction_summary_container)
        @JvmField val icon: ImageView = view.findViewById(R.id.auction_summary_icon)
        @JvmField val title: TextView = view.findViewById(R.id.auction_summary_title)
        @JvmField val instanceIdView: TextView = view.findViewById(R.id.auction_summary_instance_id)
        @JvmField val netPayout: TextView = view.findViewById(R.id.auction_summary_net_payout)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before onViewsCreated, so subclasses may use them there.
        auctionSummary = AuctionSummary(view)
        auctionNoFillContainer = view.findViewById(R.id.auction_no_fill_container)
        onViewsCreated()
    }

    override fun onStart() {
        super.onStart()
        setListeners()
    }

    override fun onStop() {
        // Listeners are cleared before the superclass stops, mirroring onStart, which sets them
        // after it starts.
        clearListeners()
        super.onStop()
    }

    /**
     * Built from the fragment arguments; this throws if none were set.
     */
    fun placementDetails(): PlacementDetails = PlacementDetails(requireArguments())

    open fun onViewsCreated() {}

    abstract fun setListeners()

    abstract fun clearListeners()

    /** Idle: neither the summary nor the no-fill notice. */
    open fun resetUi() {
        auctionSummary.container.visibility = View.GONE
        auctionNoFillContainer.visibility = View.GONE
    }

    /** Header: the placement and its instance. */
    fun showPlacementName() {
        val details = placementDetails()
        // requireView throws if called before the view exists or after it is destroyed.
        requireView().findViewById<TextView>(R.id.placement_name).text = "${details.adType} ${details.placementId}"
    }

    fun showInstanceId() {
        requireView().findViewById<TextView>(R.id.placement_instance).text = placementDetails().instanceId
    }

    companion object {
        /**
         * Shared by every instance of the screen.
         */
        private val main = Handler(Looper.getMainLooper())

        /** Runs the UI change on the main thread. */
        @JvmStatic
        fun runOnMain(change: () -> Unit) {
            // Always posted, so the change runs later even when called on the main thread.
            main.post(change)
        }
    }
}

/*
 * Drives a test-suite screen for one interstitial or rewarded placement, with a request button and
 * a show button. `onViewCreated` binds the views and enters the idle state. Clicks submit a
 * test-suite request or a show and report an analytics event for each. SDK callbacks reach the
 * fragment through the two listeners registered in `setListeners`. They move the buttons among
 * three states: idle (request enabled), requesting (both disabled, spinner shown) and ready (show
 * enabled). Ad types other than `INTERSTITIAL` and `REWARDED` throw `RuntimeException` in
 * `getImpressionData` and in both click handlers.
 */
package ads.mediation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.offerwall.PlacementDetailsFragment

class FullScreenPlacementFragment : PlacementDetailsFragment() {
    lateinit var requestPlacementButton: View
    lateinit var showPlacementButton: View
    lateinit var progressSpinnerPlacementRequest: View

    /**
     * Ready state: the auction summary is bound through `runOnMain`, while the spinner and button
     * changes below run directly on the calling thread. Show becomes enabled and request disabled,
     * so one loaded ad is shown before another is requested.
     */
    fun onImpressionReady(impressionData: ImpressionData) {
        PlacementDetailsFragment.runOnMain(AuctionSummaryBinder(this, impressionData))
        progressSpinnerPlacementRequest.visibility = View.GONE
        showPlacementButton.isEnabled = true
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
        requestPlacementButton.isEnabled = false
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
    }

    /**
     * Looks the data up by `placementId` through the matching static API. The result can be null,
     * and `PlacementListener` applies `!!` to it.
     */
    fun getImpressionData(): ImpressionData? {
        val adType = placementDetails().adType
        return when (adType) {
            AdType.INTERSTITIAL -> Interstitial.getImpressionData(placementDetails().placementId)
            AdType.REWARDED -> Rewarded.getImpressionData(placementDetails().placementId)
            else -> throw RuntimeException(
                "Trying to retrieve impression data from unsupported ad type " + placementDetails().adType + " in a FullScreenPlacementDetails view"
            )
        }
    }

    /**
     * Same button state as resetUi(). It returns to idle after the placement becomes unavailable, so a
     * new request can be made.
     */
    fun resetPlacementUi() {
        // Only the `UiResetCallback` goes through `runOnMain`; the button changes below run
        // directly.
        PlacementDetailsFragment.runOnMain(UiResetCallback(this))
        progressSpinnerPlacementRequest.visibility = View.GONE
        showPlacementButton.isEnabled = false
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        requestPlacementButton.isEnabled = true
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    /**
     * Requesting state: the summary container is shown and the no-fill container hidden, with both
     * buttons disabled until an availability callback arrives.
     */
    fun showRequestingState() {
        auctionSummary.container.visibility = View.VISIBLE
        auctionNoFillContainer.visibility = View.GONE
        progressSpinnerPlacementRequest.visibility = View.VISIBLE
        showPlacementButton.isEnabled = false
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        requestPlacementButton.isEnabled = false
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment host attaches the returned view itself.
        return inflater.inflate(
            R.layout.fb_fragment_full_screen_placement_details,
            container,
            /* attachToRoot= */false
        )
    }

    /**
     * The views must be looked up before resetUi() runs. resetUi() reads the lateinit fields and would throw
     * UninitializedPropertyAccessException otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestPlacementButton = view.findViewById(R.id.request_button)
        showPlacementButton = view.findViewById(R.id.show_button)
        progressSpinnerPlacementRequest = view.findViewById(R.id.instance_status)
        requestPlacementButton.setOnClickListener { onRequestClick(it) }
        showPlacementButton.setOnClickListener { onShowClick(it) }
        resetUi()
    }

    override fun onViewsCreated() {
        showPlacementName()
        showInstanceId()
    }

    /**
     * The SDK keeps a reference to this fragment through these listeners until clearListeners() clears the same
     * two slots.
     */
    override fun setListeners() {
        // `PlacementListener` receives interstitial callbacks and `RewardedListenerAdapter`
        // receives rewarded ones, both holding this fragment.
        val sdk = ServiceLocator.INSTANCE
        sdk.listeners().interstitialListener.set(PlacementListener(this))
        sdk.listeners().rewardedListener.set(RewardedListenerAdapter(this))
    }

    /**
     * Idle state: the superclass reset runs first, then request is enabled and show disabled.
     */
    override fun resetUi() {
        super.resetUi()
        progressSpinnerPlacementRequest.visibility = View.GONE
        showPlacementButton.isEnabled = false
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        requestPlacementButton.isEnabled = true
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    override fun clearListeners() {
        val sdk = ServiceLocator.INSTANCE
        sdk.listeners().rewardedListener.set(null)
        sdk.listeners().interstitialListener.set(null)
    }

    private fun onRequestClick(view: View) {
        val placementDetails = placementDetails()

        // The request button is disabled at once, so further taps do nothing until a listener
        // callback changes the state.
        progressSpinnerPlacementRequest.visibility = View.VISIBLE
        requestPlacementButton.isEnabled = false
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)

        // The request is keyed by `instanceId`, while `PlacementListener` matches callbacks
        // against `placementId`.
        val placementId = placementDetails.instanceId
        val adType = placementDetails.adType
        when (adType) {
            AdType.INTERSTITIAL, AdType.REWARDED -> {
                val request = MediationRequest(placementDetails.adType, placementId)
                // Marks the request as a test-suite request and attaches the ad unit id before it
                // is submitted.
                request.setTestSuiteRequest()
                request.setAdUnitId(placementDetails().adUnitId)
                ServiceLocator.INSTANCE.requests().request(request)
                val internals = ServiceLocator.DEPENDENCIES.analytics()
                val eventAdType = placementDetails.adType
                // Report the test suite request to the event pipeline
                val event = internals.eventFactory.create(AnalyticsEvent.TEST_SUITE_REQUEST_FROM_PLACEMENT_SCREEN)
                val adTypeCode = AdTypeUtils.toCode(eventAdType)
                // Only the ad type code and the id are filled; the other fields stay null and
                // `isActive` is set to false.
                val eventData = PlacementEventData(null, null, adTypeCode, placementId, null, null)
                eventData.isActive = false
                event.requestInfo = eventData
                internals.eventSender.sendEvent(event, false)
            }

            else -> throw RuntimeException(
                "Trying to request Placement for unsupported ad type " + placementDetails.adType + " in a FullScreenPlacementDetails view"
            )
        }
    }

    private fun onShowClick(view: View) {
        val placementDetails = placementDetails()
        val instanceId = placementDetails.instanceId
        val adType = placementDetails.adType
        when (adType) {
            AdType.INTERSTITIAL, AdType.REWARDED -> {
                val internals = ServiceLocator.DEPENDENCIES
                // The show goes through the shared show service with the `instanceId` and a null
                // third argument.
                internals.showService.value.show(placementDetails.adType, instanceId, null)
                val reporter = internals.analytics()
                val eventAdType = placementDetails.adType
                // Report the test suite show to the event pipeline
                val event = reporter.eventFactory.create(AnalyticsEvent.TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN)
                val adTypeCode = AdTypeUtils.toCode(eventAdType)
                // Same payload shape as the request event: ad type code and id only, with
                // `isActive` set to false.
                val eventData = PlacementEventData(null, null, adTypeCode, instanceId, null, null)
                eventData.isActive = false
                event.requestInfo = eventData
                reporter.eventSender.sendEvent(event, false)
            }

            else -> throw RuntimeException(
                "Trying to show unsupported ad type " + placementDetails.adType + " in a FullScreenPlacementDetails view"
            )
        }
    }

    companion object {
        const val ZERO = 0
    }
}

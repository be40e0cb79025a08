/*
 * Checks small mediation helpers with direct assertions. They cover request parameter maps,
 * consent and header builders, the ethnicity mapping and session config lookup. They also cover
 * interceptors that move pending user data into response headers, impression data built from a
 * network result, and runtime helpers. Those runtime helpers are the crash guard, the fallback
 * store, the per-placement fetch gate, the offer-wall fetch task and log formatting. Each expected
 * value is a concrete example of the helper's rule.
 */
package ads.mediation

import advertising.FetchedAd
import com.fyber.fairbid.ads.ImpressionData.PriceAccuracy
import com.fyber.fairbid.ads.OfferWallStartOptions
import com.fyber.fairbid.ads.offerwall.user.Ethnicity
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.AdUnit
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.EthnicityOption
import userdata.UserData

@RunWith(RobolectricTestRunner::class)
class MediationHelpersTest {
    @Test
    fun requestParametersAndInterceptors() {
        // Expects the two ids plus placement_type OFW to be the map's only entries.
        assertEquals(mapOf("ad_request_id" to "r1", "placement_id" to "p1", "placement_type" to "OFW"), PlacementRequest("r1", "p1").toParams())
        assertEquals(mapOf("ccpa_string" to "1YNN"), CcpaParams("1YNN").toParams())
        // With a null first argument, the map is expected to have no gdpr_flag value, even though
        // the other flags are given.
        assertEquals(null, ConsentParams(null, true, false, true).toParams()["gdpr_flag"])
        assertEquals("c", AdHeaders("n", "d", "c", "cr", "s").getCustomParams()["X-IA-Campaign-ID"])
        // indian is expected to map to Ethnicity.OTHER rather than to a value of its own.
        assertEquals(Ethnicity.OTHER, EthnicityMapper.ethnicityMap[EthnicityOption.indian])
        // get(key, default) is expected to return the JSON value 5, not the default 0, when the
        // key is present.
        assertEquals(5, SessionConfig(JSONObject("""{"max_num_sessions":5}""")).get("max_num_sessions", 0))

        val response = AdResponse()
        // With no pending user data, the interceptor is expected to add no X-User-Data header.
        UserDataInterceptor().handle(AdRequest(), response)
        assertFalse(response.headers.containsKey("X-User-Data"))
        // Once data is pending, the next handled request carries it in X-User-Data and the pending
        // value is cleared. The same data is therefore sent only once.
        UserData.setUserData("age=30")
        UserDataInterceptor().handle(AdRequest(), response)
        assertEquals("age=30", response.headers["X-User-Data"])
        assertNull(UserData.getUserData())
        // Expects FlagInterceptor to leave response.settings.enabled set to true.
        FlagInterceptor().handle(AdRequest(), response)
        assertTrue(response.settings.enabled)
    }

    @Test
    fun impressionDataFromNetworkResult() {
        val model = NetworkModel("net", "inst", AdType.REWARDED, 10).apply { d = 1 }
        val adapter = WaterfallAuctionTest.Network("Net", null)
        val tracker = UserSessionTracker().apply { currentSession.trackImpression(AdType.REWARDED) }
        val fill = FetchResult(0, null)

        // A result built with an adapter and a price of 0.5 is expected to give PREDICTED accuracy
        // and the model's instance id. It should also give an impression depth of 1, from the one
        // rewarded impression tracked above, and the adapter's name as the rendering SDK.
        val data = ImpressionDataInternal.create(NetworkResult.Builder(fill, model, adapter, "r").build(), 0.5, tracker)
        assertEquals(PriceAccuracy.PREDICTED, data.priceAccuracy)
        assertEquals("inst", data.networkInstanceId)
        assertEquals(1, data.impressionDepth)
        assertEquals("Net", data.renderingSdk)

        // With no adapter and a price of 0.0, the factory is expected to return
        // ImpressionDataUnavailable instead.
        val unavailable = ImpressionDataInternal.create(NetworkResult.Builder(fill, model, null, "r").build(), 0.0, tracker)
        assertTrue(unavailable is ImpressionDataUnavailable)
    }

    @Test
    fun runtimeHelpers() {
        val executor = Executors.newSingleThreadExecutor()
        // The guarded task throws. The guard is expected to shut the executor down and leave the
        // shared FairBid state disabled, without the error escaping run().
        CrashGuard({ error("boom") }, executor).run()
        assertTrue(executor.isShutdown)
        assertTrue(ServiceLocator.DEPENDENCIES.fairBidState.value.isDisabled)

        // A store built with "x" is expected to return "x" for any key, ignoring the passed
        // default "y".
        assertEquals("x", FallbackStore("x").get<String>("any", "y"))

        val placement = Placement(3, "main", AdType.BANNER, AdUnit(1, true))
        // The first acquire for placement 3 succeeds and a second identical request is refused, so
        // the gate admits one fetch at a time for that placement.
        assertTrue(PlacementFetchGate.tryAcquire(MediationRequest(AdType.BANNER, "3"), placement))
        assertFalse(PlacementFetchGate.tryAcquire(MediationRequest(AdType.BANNER, "3"), placement))

        val task = OfferWallFetchTask(ContextReference(), ContextReference(), OfferWallStartOptions(false), FairBidStartOptions(), Callable { FetchedAd("ad") })
        // awaitFetchedAd waits up to the given 2000 for the callable's result; the result's id is
        // expected to be "ad".
        assertEquals("ad", task.awaitFetchedAd(2000)?.id)
        // A key absent from the map is expected to give Fallback.UNKNOWN.
        assertEquals(Fallback.UNKNOWN, MapCompat.getOrDefaultCompat(hashMapOf<String, Any>(), "net"))
        // The formatter prefixes a message with the ad type and the placement name, so "hi"
        // becomes "BANNER - main - hi".
        assertEquals("BANNER - main - hi", LogMessageFormatter(com.fyber.offerwall.AdHolder(placement))("hi"))
    }
}

/*
 * Drives the mediation test suite and nearby SDK plumbing under Robolectric: the integration
 * popup, the placement and instance screens, the request service, placement search, debug headers,
 * banner containers and network status screens. `setUp` gives the service locator the application
 * context and empties the adapter pool, leaving a single `FillingAdapter` under "adcolony". It
 * then starts the SDK with app id "app-1", so every request here is served by that adapter, whose
 * `shown` list records each instance it played. Main-looper work runs only when a test calls
 * `idle`, which tests do after clicks and requests and before asserting on the UI.
 */
package ads.mediation

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.fyber.SdkStatus
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.MediationAnalysis
import com.fyber.fairbid.internal.SdkInstanceProvider
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import com.fyber.offerwall.NetworkAdapterWrapper
import com.fyber.offerwall.FullscreenInstanceModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestSuiteTest {
    /** A network that fills every fetch and plays what it filled through at once: shown, clicked, closed before the reward. */
    class FillingAdapter : NetworkAdapter() {
        /**
         * Instance ids passed to `show`, in call order; tests compare the whole list to prove
         * exactly one show happened.
         */
        val shown = mutableListOf<String>()
        override fun getMarketingName() = "AdColony"
        override fun getMarketingVersion() = "4.8"
        override fun getAllAdTypeCapabilities() = listOf(AdType.INTERSTITIAL, AdType.REWARDED)
        override fun isReady(adType: AdType, instanceId: String) = true
        /**
         * Returns a future that is already completed, so the fill is known as soon as `fetch`
         * returns.
         */
        override fun fetch(options: FetchOptions) =
            FetchHandle(SettableFuture.create<FetchResult>().apply { set(FetchResult(0, null)) })
        /**
         * Fires all events synchronously on the caller's thread, in this order: display success,
         * click, reward false, close. The request-service test relies on this order when it
         * expects "onCompletionfalse" before "onHide".
         */
        override fun show(adType: AdType, instanceId: String, display: AdDisplay): AdDisplay {
            shown += instanceId
            display.displayEventStream.sendEvent(DisplayResult.SUCCESS)
            display.clickEventStream.sendEvent(true)
            display.rewardListener.set(false)
            display.closeListener.set(true)
            return display
        }
    }

    private val adapter = FillingAdapter()
    /**
     * Runs every task queued on the main looper so far; shared by all tests.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    @Before
    fun setUp() {
        ServiceLocator.DEPENDENCIES.contextReference().setApplicationContext(RuntimeEnvironment.getApplication())
        // The pool is cleared first, so the filling adapter is the only adapter left to answer any
        // request.
        ServiceLocator.INSTANCE.adapterPool().adapters.clear()
        ServiceLocator.INSTANCE.adapterPool().adapters["adcolony"] = adapter
        SdkStatus.start("app-1")
    }

    /**
     * Installs `analysis` as the SDK's current analysis and clears the recorded dialogs. It then
     * asks a fresh activity whether to show the popup and returns the latest dialog, or null when
     * none was shown, which is how tests assert that the popup stayed hidden.
     */
    private fun popup(analysis: MediationAnalysis?, config: MediationConfig = MediationConfig()): AlertDialog? {
        SdkInstanceProvider.instance.mediationAnalysis = analysis
        ShadowAlertDialog.reset()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TestSuitePopup(AppInfo("1.0")).showPopupIfNeeded(activity, config)
        idle()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun popupOpensTheSuiteAndDismissForeverIsRemembered() {
        val issues = MediationAnalysis(listOf(MediationAnalysis.Issue("a", true), MediationAnalysis.Issue("b", false)))
        val dialog = popup(issues)!!
        // Only the issue built with `true` counts toward the first number, while the second number
        // counts both issues.
        assertEquals("1 of the 2 integration issues found keep a network from mediating.", shadowOf(dialog).message)
        // The positive button must start `TestSuiteActivity` with opening method "popup".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TestSuiteActivity::class.java.name, started.component!!.className)
        assertEquals("popup", started.getStringExtra("opening_method"))

        // After the neutral button is pressed, the same analysis no longer brings up any dialog.
        popup(issues)!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertNull(popup(issues))
    }

    @Test
    fun popupConditions() {
        // Clears the "fb_test_suite" preferences first, so state left by an earlier test cannot
        // suppress the popup here.
        RuntimeEnvironment.getApplication().getSharedPreferences("fb_test_suite", 0).edit().clear().commit()
        val issues = MediationAnalysis(listOf(MediationAnalysis.Issue("a", true)))
        // No popup when the config disables it, when no issue is built with `true`, or when there
        // is no analysis at all.
        assertNull(popup(issues, MediationConfig().apply { testSuitePopupEnabled = false }))
        assertNull(popup(MediationAnalysis(listOf(MediationAnalysis.Issue("a", false)))))
        assertNull(popup(null))
        // With an empty app id, the popup appears even for an empty issue list, and its message
        // starts with "No app id".
        SdkStatus.start("")
        val noAppId = popup(MediationAnalysis(emptyList()))!!
        assertTrue(shadowOf(noAppId).message.startsWith("No app id"))
    }

    @Test
    fun openTestSuiteBeforeTheSdkStartedShowsAToast() {
        // `setUp` already started the SDK, so the private static `started` flag is reset through
        // reflection.
        SdkStatus::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TestSuitePopup.openTestSuite(activity, OpeningMethod.POPUP)
        idle()
        assertEquals("You need to start the SDK before presenting the Test Suite", ShadowToast.getTextOfLatestToast())
        // The toast is shown instead of starting any activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun placementScreenRequestsShowsTheAuctionAndShowsTheAd() {
        val activity = Robolectric.buildActivity(TestSuiteActivity::class.java).setup().get()
        val fragment = FullScreenPlacementFragment().apply {
            // The fragment reads the ad type, placement id and instance id from its arguments.
            arguments = bundleOf("AD_TYPE" to "INTERSTITIAL", "PLACEMENT_ID" to "17", "INSTANCE_ID" to "17")
        }
        // `commitNow` attaches the fragment synchronously, so its buttons exist on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val request = fragment.requestPlacementButton
        val show = fragment.showPlacementButton
        // Before any request, only the request button is enabled.
        assertTrue(request.isEnabled)
        assertFalse(show.isEnabled)

        request.performClick()
        idle()
        // After the fill, the two buttons swap roles: only show is enabled.
        assertTrue(show.isEnabled)
        assertFalse(request.isEnabled)
        assertEquals(View.VISIBLE, fragment.auctionSummary.container.visibility)
        // The summary names the winner by the adapter's marketing name, not by its pool key
        // "adcolony".
        assertEquals("Winner: AdColony", fragment.auctionSummary.title.text.toString())
        assertEquals("Instance id: 17", fragment.auctionSummary.instanceIdView.text.toString())

        show.performClick()
        idle()
        // The adapter saw exactly one show, for instance "17", and the buttons are back to
        // allowing a new request.
        assertEquals(listOf("17"), adapter.shown)
        assertTrue(request.isEnabled)
        assertFalse(show.isEnabled)
    }

    @Test
    fun requestServiceHearsTheWholeShowAndCountsImpressions() {
        val heard = mutableListOf<String>()
        // A dynamic proxy implements `RewardedListener`. For each callback it appends the method
        // name to `heard`, plus the second argument when that is a Boolean.
        ServiceLocator.INSTANCE.listeners().rewardedListener.set(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RewardedListener::class.java)) { _, method, args ->
            heard += method.name + (args.getOrNull(1) as? Boolean ?: ""); null } as RewardedListener)
        // Requests placement "5", drains the main looper and reads the impression data, which must
        // exist once the request completes.
        val request = { ServiceLocator.INSTANCE.requests().request(MediationRequest(AdType.REWARDED, "5")); idle(); Rewarded.getImpressionData("5")!! }
        // Impression depth before any show, kept as the baseline for the final check.
        val depth = request().impressionDepth
        ServiceLocator.INSTANCE.requests().show(AdType.REWARDED, "5", null)
        idle()
        // The callback order follows `FillingAdapter.show`, and the completion callback carries
        // false because the adapter set the reward listener to false.
        assertEquals(listOf("onRequestStart", "onAvailable", "onShow", "onClick", "onCompletionfalse", "onHide"), heard)
        // A second request after one show reports the filling adapter, instance "5", and a depth
        // exactly one above the baseline.
        assertEquals(listOf("AdColony", "5", depth + 1), request().let { listOf(it.demandSource, it.networkInstanceId, it.impressionDepth) })
    }

    @Test
    fun placementRowRequestsThenShows() {
        val activity = Robolectric.buildActivity(TestSuiteActivity::class.java).setup().get()
        val row = LayoutInflater.from(activity).inflate(R.layout.fb_row_placement, null)
        // Pairs the instance with the filling adapter, wrapped with an empty JSON object.
        val model = FullscreenInstanceModel(MediationResult(AdType.INTERSTITIAL, "inst-3"), NetworkAdapterWrapper(adapter, JSONObject()))
        FullscreenInstanceBinder(model).bind(row)
        val request = row.findViewById<View>(R.id.request)
        val show = row.findViewById<View>(R.id.show)
        assertTrue(request.isEnabled && !show.isEnabled)
        assertEquals("inst-3 request button", request.contentDescription)

        request.performClick()
        // The status view becomes visible inside the click itself, before the looper runs the
        // request.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.instance_status).visibility)
        idle()
        assertTrue(show.isEnabled && !request.isEnabled)
        // No idle follows this click, so the show must happen within the click itself.
        show.performClick()
        assertEquals(listOf("inst-3"), adapter.shown)
        assertTrue(request.isEnabled && !show.isEnabled)
    }

    @Test
    fun searchKeepsPlacementsWhoseFieldsStartWithEveryTerm() {
        // The null entry in the network list must not break matching.
        val banner = PlacementInfo("Home banner", 12, AdType.BANNER, listOf("AdColony", null))
        val inter = PlacementInfo("Level end", 34, AdType.INTERSTITIAL, listOf("Chartboost"))
        // Both handler arguments post to the main looper, so all filter work runs only when the
        // test advances that looper.
        val main = Handler(Looper.getMainLooper())
        val results = mutableListOf<List<PlacementInfo>>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = EditText(activity)
        val callback = object : SearchCallback {
            override fun onResult(result: List<PlacementInfo>) { results += result }
        }
        edit.addTextChangedListener(SearchTextWatcher(edit, PlacementFilter(main, main, listOf(banner, inter)), callback))

        // Expected results, by query: "ban" keeps only the banner. "inter  34", with its double
        // space, keeps the interstitial. "adcol 34" keeps nothing, because "adcol" matches only
        // the banner and "34" only the interstitial. "level" keeps the interstitial.
        for (query in listOf("ban", "inter  34", "adcol 34", "level")) {
            edit.setText(query)
            // Advancing the main looper 300 ms per query lets each query deliver its result before
            // the next is typed, as the four-entry list below requires.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        assertEquals(listOf(listOf(banner), listOf(inter), emptyList(), listOf(inter)), results)
    }

    @Test
    fun debugHeadersTurnOnLoggingRegisterTheDeviceOnceAndOpenTheSuiteOnce() {
        val contextReference = ServiceLocator.DEPENDENCIES.contextReference()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A real single-thread scheduled pool is passed, so delayed work runs off the test thread;
        // the loop below polls for its effect.
        val actions = PostMediateActions(SdkExecutor(), java.util.concurrent.ScheduledThreadPoolExecutor(1), contextReference, TestSuitePopup(AppInfo("1.0")))
        // The device list is cleared first, so only ids registered by the two calls below remain.
        val deviceIds = com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter.TestDevices.testDeviceIds.apply { clear() }
        actions.handleHeaders(mapOf("debugLogging" to listOf("1"), "admobTestDeviceIds" to listOf("dev-1"), "showMediationDebugSuiteDelay" to listOf("0")))
        // The second call offers device "dev-2" and another zero-delay opening, yet only "dev-1"
        // is kept and the suite opens once.
        actions.handleHeaders(mapOf("admobTestDeviceIds" to listOf("dev-2"), "showMediationDebugSuiteDelay" to listOf("0")))
        // Header value "1" must turn on both the SDK flag and the logger.
        assertTrue(DebugFlags.debugLoggingEnabled && com.fyber.fairbid.internal.Logger.isDebugLogging())
        assertEquals(listOf("dev-1"), deviceIds)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened = 0
        // Polls 30 times, 50 ms apart, draining every started activity each round and checking
        // that each came from "debug_headers". A second opening anywhere in this window of about
        // 1.5 s makes the count fail.
        repeat(30) { Thread.sleep(50); while (app.nextStartedActivity?.also { assertEquals("debug_headers", it.getStringExtra("opening_method")) } != null) opened++ }
        assertEquals(1, opened)
        // The context reference must track the activity created above as the foreground one.
        assertTrue(activity === contextReference.foregroundActivity)
    }

    @Test
    fun expandedBannerSitsCentredOverTheActivityAndIsAddedAgainWhenTheWidthChanges() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = com.fyber.fairbid.ads.banner.internal.BannerView(activity)
        val container = BannerPopupContainer(com.fyber.fairbid.ads.banner.internal.InternalBannerOptions().apply { position = android.view.Gravity.TOP })
        // Expanding places the banner over the activity; its gravity combines the TOP option with
        // horizontal centring.
        container.onBannerExpanded(banner, activity)
        val params = banner.layoutParams as android.widget.FrameLayout.LayoutParams
        assertEquals(android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL, params.gravity)
        val decor = activity.window.decorView
        // The decor view's width changes from 300 (old right edge) to 400 (new right edge), which
        // must re-add the banner with new layout params.
        container.onLayoutChange(decor, 0, 0, 400, 800, 0, 0, 300, 800)
        assertTrue(banner.parent != null && banner.layoutParams !== params)
        // Once the banner finishes loading, it is removed from the popup container.
        container.onBannerLoaded(banner)
        assertNull(banner.parent)
    }

    @Test
    fun bannerRetryWaitsForAResumedActivityAndErrorsReachTheBanner() {
        val banner = com.fyber.fairbid.ads.banner.internal.BannerView(RuntimeEnvironment.getApplication())
        val request = com.fyber.fairbid.mediation.request.MediationRequest(AdType.BANNER, "5")
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // A paused activity leaves none resumed, so the retry must hold its request back.
        controller.pause()
        BannerAutoRetryFunction(banner).invoke(ServiceLocator.DEPENDENCIES.contextReference(), request)
        assertTrue(banner.loader.requests.isEmpty())
        // Resuming the activity releases the held retry, which sends that same request exactly
        // once.
        controller.resume()
        assertEquals(listOf(request), banner.loader.requests)

        // Any throwable reaches the banner as an UNKNOWN failure that carries the exception's
        // message.
        BannerErrorHandler(banner).invoke(IllegalStateException("boom"))
        assertEquals("boom", banner.lastError.errorMessage)
        assertEquals(com.fyber.fairbid.ads.RequestFailure.UNKNOWN, banner.lastError.failure)
    }

    /**
     * Registers the status and the filling adapter under the network's canonical name and opens
     * `NetworkStatusFragment` for that name. It then posts message 33 to the main-thread bus with
     * the name and one interstitial instance, "inst-1", drains the looper and returns the status
     * list.
     */
    private fun openNetworkScreen(status: NetworkStatusInfo): android.widget.ListView {
        SdkInstanceProvider.instance.networkStatuses().byName[status.network.canonicalName] = status
        ServiceLocator.INSTANCE.adapterPool().adapters[status.network.canonicalName] = adapter
        val activity = Robolectric.buildActivity(TestSuiteActivity::class.java).setup().get()
        activity.fragmentManager.beginTransaction().add(android.R.id.content, NetworkStatusFragment().apply {
            arguments = bundleOf("NETWORK_NAME" to status.network.canonicalName)
        }).commit()
        // Runs the add transaction at once, so the fragment's views exist before the bus message
        // is handled.
        activity.fragmentManager.executePendingTransactions()
        com.fyber.fairbid.sdk.testsuite.bus.EventBus.eventBusMainThread.obtainMessage(
            33, kotlin.Pair(status.network.canonicalName, listOf(MediationResult(AdType.INTERSTITIAL, "inst-1")))).sendToTarget()
        idle()
        return activity.findViewById(R.id.TestSuite_Network_StatusInfoList)
    }

    /**
     * Builds every row straight from the list adapter, without waiting for a layout pass.
     */
    private fun rows(list: android.widget.ListView) = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }

    /**
     * Default status: SDK integrated, no missing permissions, adapter already started and test
     * mode supported. Each test overrides one field to produce the case it checks.
     */
    private fun status(network: com.fyber.fairbid.mediation.Network, sdkIntegrated: Boolean = true, permissions: List<String> = emptyList(),
                       started: SettableFuture<Boolean> = SettableFuture.create<Boolean>().apply { set(true) }) =
        NetworkStatusInfo(network, R.string.fb_ts_request, "4.8", "4.1", true, sdkIntegrated, listOf("app-id"),
            missingPermissions = permissions, adapterStarted = started, supportsTestMode = true)

    @Test
    fun networkScreenShowsTheChecksTestModeAndUsableInstancesAndToasts() {
        val list = openNetworkScreen(status(com.fyber.fairbid.mediation.Network.ADCOLONY))
        assertEquals("AdColony", (list.rootView.findViewById<TextView>(R.id.TestSuite_Network_TitleLabel)).text.toString())
        // Looked up again on each call, because `rows` builds new views every time.
        val toggle = { rows(list).firstNotNullOf { it.findViewById<CompoundButton?>(R.id.test_mode_switch) } }
        // Checking the switch must turn on the adapter's test mode and stay checked once the list
        // is rebuilt.
        toggle().isChecked = true
        idle()
        assertTrue(adapter.testMode && toggle().isChecked)
        val texts = rows(list).mapNotNull { (it as? TextView ?: it.findViewById<TextView?>(R.id.status_title))?.text?.toString() }
        assertEquals(listOf("Status", "Network configured", "SDK integrated", "Credentials found", "All activities present",
            "All permissions present", "Adapter started", "Test mode", "Test mode", "Request instances"), texts)
        val row = rows(list).last()
        assertTrue(row.findViewById<View>(R.id.request).isEnabled)
        // The screen opening is reported to analytics under the canonical name "adcolony".
        assertEquals(listOf("adcolony"), SdkInstanceProvider.instance.analyticsReporter().networkScreensShown.takeLast(1))

        // Message 10 carries an instance that has nothing loaded. The resulting toast's text is
        // read from the toast's own view.
        com.fyber.fairbid.sdk.testsuite.bus.EventBus.eventBusMainThread.obtainMessage(10, "inst-1").sendToTarget()
        idle()
        assertEquals("inst-1: No ad available", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun instanceRowsAreEnabledOnlyWhenNoCheckFailed() {
        // A missing permission keeps requests enabled, while an SDK that is not integrated
        // disables them.
        val warned = rows(openNetworkScreen(status(com.fyber.fairbid.mediation.Network.VUNGLE, permissions = listOf("INTERNET")))).last()
        assertTrue(warned.findViewById<View>(R.id.request).isEnabled)
        val failed = rows(openNetworkScreen(status(com.fyber.fairbid.mediation.Network.OGURY, sdkIntegrated = false))).last()
        assertFalse(failed.findViewById<View>(R.id.request).isEnabled)
    }

    @Test
    fun statusOfAnAdapterStillStartingIsRebuiltOnTheMainThread() {
        // Left incomplete, so the screen opens while the adapter is still starting.
        val started = SettableFuture.create<Boolean>()
        val list = openNetworkScreen(status(com.fyber.fairbid.mediation.Network.CHARTBOOST, started = started))
        val fragment = (list.context as Activity).fragmentManager.findFragmentById(android.R.id.content) as NetworkStatusFragment
        val threads = java.util.concurrent.CopyOnWriteArrayList<Thread>()
        // Records the thread of every data-set change notification.
        fragment.statusAdapter.registerDataSetObserver(object : android.database.DataSetObserver() {
            override fun onChanged() { threads += Thread.currentThread() }
        })
        // Completed from the test thread, yet the rebuild must still be announced on the main
        // looper thread.
        started.set(true)
        // Waits about 2 s at most, idling the looper between checks so a rebuild posted to it can
        // run.
        repeat(200) { if (threads.isEmpty()) { Thread.sleep(10); idle() } }
        // Exactly one notification, and it came from the main thread.
        assertEquals(listOf(Looper.getMainLooper().thread), threads)
    }
}

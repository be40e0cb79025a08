/*
 * Exercises the cached-ad and bid adapter classes for each mediated network under Robolectric.
 * Each test builds an ad around an `AdDisplay`, drives its fetch or load to a
 * `DisplayableFetchResult`, then shows it and checks the events that reached the display. `watch`
 * routes every display result into `shown` and every click into `clicks`, so the assertions read
 * those two lists. JUnit creates a fresh instance for each test method, so both lists start empty
 * in every test. `direct` runs each submitted task inside `execute` on the calling thread; tests
 * whose callbacks are posted to the main looper instead idle that looper before reading a future.
 */
package ads.mediation

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.adcolony.sdk.AdColony
import com.applovin.sdk.AppLovinSdk
import com.chartboost.sdk.ads.Rewarded
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.DisplayResult.ErrorType
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.amazon.AmazonAdapter
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.hyprmx.android.sdk.placement.Placement
import com.inmobi.ads.InMobiInterstitial
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Executor that runs every task inline, inside the `execute` call, on the caller's thread, and
     * never reports itself shut down. Adapters given it therefore do their handed-off work
     * synchronously, so the tests need no waiting.
     */
    private val direct = object : AbstractExecutorService() {
        override fun execute(command: Runnable) = command.run()
        override fun shutdown() {}
        override fun shutdownNow() = mutableListOf<Runnable>()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
    }
    /**
     * Every `DisplayResult` sent through a watched display, in arrival order. Tests call
     * `single()` on it, so a second display event in one test fails the assertion.
     */
    private val shown = mutableListOf<DisplayResult>()
    /**
     * Click events from watched displays, in order; `listOf(true)` means exactly one click was
     * seen.
     */
    private val clicks = mutableListOf<Boolean>()
    /**
     * Default display shared by most tests, watched at construction so its events land in `shown`
     * and `clicks`.
     */
    private val display = watch(AdDisplay.newBuilder().build())

    /**
     * Adds listeners to both event streams of `d` and returns that same instance. It can therefore
     * wrap a builder call or an adapter's own display inline.
     */
    private fun watch(d: AdDisplay) = d.apply {
        displayEventStream.addListener { shown += it }
        clickEventStream.addListener { clicks += it }
    }

    /**
     * Builds banner fetch options for network "net". A non-null `pmn` becomes a `PmnAd` carrying
     * that markup, which tests use to reach the markup path; null leaves `pmnAd` unset.
     */
    private fun options(pmn: String? = null) =
        FetchOptions(FetchOptions.builder("net", AdType.BANNER, ScreenUtils(context)).apply { pmnAd = pmn?.let { FetchOptions.PmnAd(it) } })

    private val activities = mutableListOf<Activity>() // held, as the SDK keeps the foreground one weakly

    /**
     * Returns a new `ContextReference` holding the application context while a set-up activity is
     * created. The activity is added to `activities` so it stays strongly reachable for the whole
     * test.
     */
    private fun foreground() = ContextReference().apply {
        setApplicationContext(context)
        activities += Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Shows the fetched ad and checks the whole show: shown, billed, clicked, closed, and the reward when given. */
    private fun showFullscreen(result: DisplayableFetchResult, reward: Boolean? = null, display: AdDisplay = this.display) {
        assertTrue(result.isSuccess)
        assertTrue(result.cachedAd.isAvailable)
        result.cachedAd.show()
        // `single()` demands exactly one display event, and that event must be a success.
        assertTrue(shown.single().success)
        assertTrue(display.billableImpressionListener.get())
        assertEquals(listOf(true), clicks)
        assertTrue(display.closeListener.get())
        // The reward is checked only when the caller passes a value; null skips the check for ads
        // that give no reward.
        reward?.let { assertEquals(it, display.rewardListener.get()) }
    }

    /** Shows the fetched banner, then clicks its view. */
    private fun showBanner(ad: CachedAd) {
        ad.show()
        // The view is taken from the display event rather than from the cached ad, so the test
        // also checks that the event carries the real banner view.
        val view = shown.single().bannerWrapper.realBannerView
        view.performClick()
        assertEquals(listOf(true), clicks)
    }

    @Test
    fun adColonyBanner() {
        // The fetch below receives the application context.
        val ad = AdColonyCachedBannerAd("zone", null, display)
        showBanner(ad.fetch(context).get().cachedAd)
        // Identity check: the view handed out in the display event must be the very object the
        // cached ad holds.
        assertTrue(shown.single().bannerWrapper.realBannerView === ad.cachedAdObject)
    }

    @Test
    fun amazonBidsAndBanner() {
        // Registers price point "pp1" at 2.5, so a bid on "pp1" resolves to that price.
        val amazon = AmazonAdapter().apply { pricePoints["pp1"] = 2.5 }
        val bids = ApsBidAdapter(SettableFuture.create(), direct, context, ContextReference(), ApsApiWrapper(), AmazonPricePointResolver(amazon))
        val adapter = bids.onBid("pp1", "bid")
        assertEquals(2.5, adapter.bidPrice, 0.0)
        // A price point that was never registered resolves to -1.0.
        assertEquals(-1.0, AmazonPricePointResolver(amazon)("unknown"), 0.0)
        // The bid adapter owns its own `AdDisplay`. That display is watched here and passed to
        // `showFullscreen` in place of the default.
        showFullscreen(adapter.load().get(), display = watch(adapter.adDisplay))

        val bannerFuture = SettableFuture.create<DisplayableFetchResult>()
        val banner = AmazonBannerAdapter(1.0, "bid", 320, 50, bannerFuture, direct, context, ApsApiWrapper(), ScreenUtils(context), AdDisplay.newBuilder().build())
        // Applies the options to the banner adapter, after which `bannerFuture` is expected to
        // hold a displayable result.
        FetchOptionsDispatcher(options())(banner)
        // Watched before `show()`, so the display and click events that follow are still recorded.
        watch(banner.adDisplay)
        bannerFuture.get().cachedAd.show()
        banner.dtbAdView.performClick()
        // Two clicks in total: one from the fullscreen show above and one from the banner view.
        assertEquals(listOf(true, true), clicks)
        val pmn = AmazonBannerAdapter(1.0, "bid", 320, 50, SettableFuture.create(), direct, context, ApsApiWrapper(), ScreenUtils(context), display)
        // With PMN markup in the options, the Amazon banner must answer NO_FILL.
        assertEquals(RequestFailure.NO_FILL, pmn.load(options("<ad/>")).get().fetchFailure.errorType)
    }

    @Test
    fun appLovinBannerAndRewardedMetadata() {
        // This banner is built from a real activity and its `ScreenUtils`, not from the
        // application context.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val future = SettableFuture.create<DisplayableFetchResult>()
        AppLovinBannerAd("zone", activity, ScreenUtils(activity), AppLovinSdk.getInstance(activity), future, direct, display,
            AppLovinBannerAd.DefaultBannerAdFactory()).startLoad()
        showBanner(future.get().cachedAd)
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // Attaching the banner view to a laid-out container is expected to fire the billable
        // impression, and removing it fires close.
        container.addView(shown.single().bannerWrapper.realBannerView)
        assertTrue(display.billableImpressionListener.get())
        container.removeAllViews()
        assertTrue(display.closeListener.get())

        // An interception error delivered to the metadata callback must reach the display's
        // metadata listener as a failed result.
        ApplovinMetadataCallback(ApplovinRewardedCachedAd(display)).onError(MissingMetadataException.adNotInterceptedException)
        assertTrue(display.reportAdMetadataListener.get().isFailure)
    }

    @Test
    fun chartboostRewarded() {
        // Metadata is stored before the ad exists, so the interceptor already holds it when the ad
        // reports.
        ChartboostInterceptor.storeMetadataForInstance(AdType.REWARDED, "loc", "creative")
        val ad = ChartboostRewardedAd("loc", ChartboostInterceptor, display)
        // Caches a `Rewarded` for the same location with the initialization callback listener; the
        // test then expects `ad.fetchFuture` to be complete.
        Rewarded("loc", ChartboostInterstitialInitializationCallbackListener(ad)).cache()
        showFullscreen(ad.fetchFuture.get(), reward = true)
        // The metadata stored for "loc" before the fetch is the one reported through the display.
        assertEquals("creative", display.reportAdMetadataListener.get().getOrThrow().metadata)
    }

    @Test
    fun gamInterstitialRewardedAndMetadataStore() {
        val provider = foreground()
        // Built with an empty list, the shared provider, a no-op lambda and a predicate that
        // always returns true.
        val resume = ActivityResumeListener(emptyList(), provider, {}, { true })
        val interstitial = GamCachedInterstitialAd("gi", context, provider, direct, resume, GAMAdapter(), GamInterceptor, display)
        val parked = mutableListOf<String>()
        // A callback registered before any metadata exists must receive only the first value
        // stored afterwards. The second value, "later", is kept and is what the interstitial later
        // reports through its display.
        GamInterceptor.getMetadataForInstance(AdType.INTERSTITIAL, "gi", object : MetadataStore.MetadataCallback {
            override fun onSuccess(adMetadata: MetadataReport) {
                parked += adMetadata.metadata
            }
            override fun onError(error: MissingMetadataException) {}
        })
        GamInterceptor.storeMetadataForInstance(AdType.INTERSTITIAL, "gi", "parked")
        GamInterceptor.storeMetadataForInstance(AdType.INTERSTITIAL, "gi", "later")
        assertEquals(listOf("parked"), parked)
        // The loaded ad is handed to the cached interstitial by hand; `showFullscreen` then wraps
        // that cached ad in a result.
        AdManagerInterstitialAd.load(context, "unit", object : AdManagerInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: AdManagerInterstitialAd) = interstitial.onLoad(ad)
        })
        showFullscreen(DisplayableFetchResult(interstitial))
        assertEquals("later", display.reportAdMetadataListener.get().getOrThrow().metadata)

        // This display is not watched, so only its reward and close listeners are checked.
        val rewardedDisplay = AdDisplay.newBuilder().build()
        val rewarded = GamCachedRewardedAd("gr", provider, direct, GamInterceptor, rewardedDisplay)
        val future = SettableFuture.create<DisplayableFetchResult>()
        RewardedAd.load(context, "unit", GamRewardedLoadCallback(rewarded, future))
        future.get().cachedAd.show()
        assertTrue(rewardedDisplay.rewardListener.get())
        assertTrue(rewardedDisplay.closeListener.get())
    }

    @Test
    fun hyBidAndVerveBanners() {
        val hyBid = HyBidCachedBannerAd(VerveSDKAPIWrapper, context, "zone", null, direct)
        // The HyBid ad creates its own display; it is watched before the fetch so the banner's
        // events are recorded.
        watch(hyBid.adDisplay)
        showBanner(hyBid.fetch(options("<markup/>")).get().cachedAd)
        // Without markup the Verve fetch still succeeds.
        assertTrue(VerveCachedBannerAd(VerveSDKAPIWrapper, context, "zone", "key").fetch(options()).get().isSuccess)
        // The continuation records whether it ran on the main looper. Idling that looper lets the
        // posted work run, and the bounded `get` keeps a stalled render from hanging the test.
        val rendered = VerveCachedBannerAd(VerveSDKAPIWrapper, context, "zone", "key").fetch(options("<markup/>"))
            .thenApply { Looper.myLooper() == Looper.getMainLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rendered.get(2, TimeUnit.SECONDS)) // rendered on the UI thread

        val verve = VerveBannerAd(VerveSDKAPIWrapper, context, "zone", AdDisplay.newBuilder().build())
        verve.ad.load()
        verve.displayResultFuture.get().cachedAd.show()
        assertTrue(verve.adDisplay.rewardListener.get())
        assertTrue(verve.adDisplay.closeListener.get())
        // The anonymous subclass passes markup through the constructor. Its result future must be
        // successful with no separate load call.
        val withMarkup = object : VerveAd(VerveSDKAPIWrapper, context, "zone", "<markup/>", AdDisplay.newBuilder().build()) {}
        assertTrue(withMarkup.displayResultFuture.get().isSuccess)
    }

    @Test
    fun hyprMXInterstitial() {
        val future = SettableFuture.create<DisplayableFetchResult>()
        val ad = HyprMXCachedInterstitialAd(HyprMXWrapper(), future, "hyprmx-placement", direct, display)
        ad.loadAsync()
        assertFalse(future.isDone) // HyprMX answers after loadAd returns
        // Idling the main looper delivers the posted callbacks, which completes the future.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(future.get().isSuccess)
        // A loaded ad is registered as ready under its placement id. After it is shown and closed,
        // it must no longer be listed as fetching.
        assertTrue(AdCacheRegistry.INSTANCE.readyAds["hyprmx-placement"] === ad)
        ad.show()
        assertTrue(shown.single().success)
        assertTrue(display.closeListener.get())
        assertFalse(AdCacheRegistry.INSTANCE.fetchingAds.containsKey("hyprmx-placement"))
    }

    @Test
    fun inMobiRewarded() {
        showFullscreen(InMobiRewardedAd(context, 1L, display).load().get(), reward = true)
    }

    @Test
    fun loadFailuresAndShowErrorsAreMapped() {
        // Each `failNextLoad` flag makes the next load on that class fail, and each of the three
        // failures must map to NO_FILL.
        InMobiInterstitial.failNextLoad = true
        assertEquals(RequestFailure.NO_FILL, InMobiRewardedAd(context, 1L, display).load().get().fetchFailure.errorType)
        AdColony.failNextLoad = true
        assertEquals(RequestFailure.NO_FILL, AdColonyCachedBannerAd("zone", null, display).fetch(context).get().fetchFailure.errorType)
        RewardedAd.failNextLoad = true
        val gam = GamCachedRewardedAd("g", foreground(), direct, GamInterceptor, display)
        val future = SettableFuture.create<DisplayableFetchResult>()
        RewardedAd.load(context, "unit", GamRewardedLoadCallback(gam, future))
        assertEquals(RequestFailure.NO_FILL, future.get().fetchFailure.errorType)

        // The mapping expects error code 1 to become AD_REUSED and code 3 to become
        // APP_NOT_FOREGROUND, while a null error yields the message "Unknown".
        assertEquals(ErrorType.AD_REUSED, AdError(1, "").toDisplayError().errorType)
        assertEquals(ErrorType.APP_NOT_FOREGROUND, AdError(3, "").toDisplayError().errorType)
        assertEquals("Unknown", null.toDisplayError().message)
        // This load is expected to succeed. The first show uses the ad, so the second must report
        // AD_REUSED.
        RewardedAd.load(context, "unit", GamRewardedLoadCallback(gam, SettableFuture.create()))
        gam.show()
        gam.show()
        assertEquals(ErrorType.AD_REUSED, shown.last().error.errorType)
    }

    @Test
    fun showBeforeLoadIsNotReady() {
        // The placement load is set to fail, so this HyprMX ad never becomes ready; the other
        // three ads are never loaded.
        Placement.failNextLoad = true
        val hyprMX = HyprMXCachedInterstitialAd(HyprMXWrapper(), SettableFuture.create(), "empty", direct, display)
        hyprMX.loadAsync()
        listOf(hyprMX, ChartboostRewardedAd("loc", ChartboostInterceptor, display),
            GamCachedRewardedAd("g", ContextReference(), direct, GamInterceptor, display),
            AmazonInterstitialAdapter(1.0, "bid", SettableFuture.create(), direct, context, ContextReference(), ApsApiWrapper(), display)
        ).forEach {
            assertFalse(it.isAvailable)
            it.show()
        }
        // One NOT_READY error per ad, in list order, with no other display event recorded.
        assertEquals(List(4) { ErrorType.NOT_READY }, shown.map { it.error.errorType })
    }
}

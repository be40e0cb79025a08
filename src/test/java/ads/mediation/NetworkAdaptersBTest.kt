/*
 * Exercises the cached-ad adapters of many ad networks under Robolectric, through their load,
 * failed-fetch and show paths. Display results and clicks from every watched AdDisplay collect in
 * two shared lists. A MetadataProvider answers each request with the requested instance id as its
 * metadata. showFullscreen() is the common check: the fetched ad must be available, and showing it
 * must close with success, one click and any expected reward. A second show must then report an
 * error. Most tests first make one load fail to check the failure type, then load a fresh ad and
 * show it.
 */
package ads.mediation

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.ogury.ed.OguryInterstitialAd
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle
import com.vungle.warren.VungleBanner
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import marketplace.MarketplaceBridge
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkAdaptersBTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Results from every watched display are appended here in order; tests read them with first(),
     * last() or single().
     */
    private val shown = mutableListOf<DisplayResult>()
    private val clicks = mutableListOf<Boolean>()
    /**
     * The default display that most adapters below are given; it is already hooked into shown and
     * clicks.
     */
    private val display = watch(AdDisplay.newBuilder().build())
    /**
     * Answers at once with a report whose metadata is the requested instance id. For example,
     * instance "m" gives metadata "m".
     */
    private val metadata = MetadataProvider { _, id, callback -> callback.onSuccess(MetadataReport(null, id)) }

    /**
     * Adds listeners so a display's show results and clicks land in the shared lists, and returns
     * that same display.
     */
    private fun watch(d: AdDisplay) = d.apply {
        displayEventStream.addListener { shown += it }
        clickEventStream.addListener { clicks += it }
    }

    private val activities = mutableListOf<Activity>() // held, as the SDK keeps the foreground one weakly

    /**
     * Returns a ContextReference carrying the application context. It also starts a new activity
     * through Robolectric's full setup, which runs it up to resumed and visible.
     */
    private fun foreground() = ContextReference().apply {
        setApplicationContext(context)
        activities += Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Shows the fetched ad: shown, clicked and closed (with the reward when given); shown again, it fails. */
    private fun showFullscreen(fetch: SettableFuture<out DisplayableFetchResult?>, reward: Boolean? = null, d: AdDisplay = display, again: Boolean = true) {
        // Waits up to two seconds for the fetch; a null result fails here on the !! operator.
        val ad = fetch.get(2, TimeUnit.SECONDS)!!.cachedAd
        assertTrue(ad.isAvailable)
        ad.show()
        // Blocks up to two seconds until the ad reports closing, since show() may finish
        // asynchronously.
        assertTrue(d.closeListener.get(2, TimeUnit.SECONDS))
        assertTrue(shown.first().success)
        // clicks is not cleared here, so this expects the shown ad to be the first clicked one in
        // the test.
        assertEquals(listOf(true), clicks)
        reward?.let { assertEquals(it, d.rewardListener.get()) }
        if (!again) return
        shown.clear()
        ad.show()
        // A second show of the same ad is expected to produce exactly one result, and that result
        // carries an error.
        assertNotNull(shown.single().error)
    }

    /**
     * Blocks on get() with no timeout and returns the fetch failure's error type.
     */
    private fun failure(fetch: SettableFuture<out DisplayableFetchResult?>) = fetch.get()!!.fetchFailure.errorType

    @Test
    fun myTargetInterstitialAndRewarded() {
        // failNextLoad is set, so the first fetch is expected to end with NO_FILL. A rewarded ad
        // then loads, shows and must grant a reward.
        com.my.target.ads.InterstitialAd.failNextLoad = true
        assertEquals(RequestFailure.NO_FILL, failure(MyTargetCachedInterstitialAd(context, 1, display).apply { load() }.fetchResult))
        showFullscreen(CachedRewardedAd(context, 2, display).apply { load() }.fetchResult, reward = true)
    }

    @Test
    fun oguryInterstitialAndRewarded() {
        OguryInterstitialAd.failNextLoad = true
        // For this adapter the forced load failure is expected to map to UNKNOWN, not NO_FILL.
        assertEquals(RequestFailure.UNKNOWN, failure(CachedOguryInterstitialAd(OguryApiWrapper(), "u", context, display).load()))
        showFullscreen(CachedOguryInterstitialAd(OguryApiWrapper(), "u", context, display).load())
        val rewarded = watch(AdDisplay.newBuilder().build())
        // The rewarded ad gets its own watched display, so its reward and close are read apart
        // from the interstitial's.
        CachedRewardedAdLoader(context, "r", rewarded).load().get().cachedAd.show()
        assertTrue(rewarded.rewardListener.get() && rewarded.closeListener.get())
    }

    @Test
    fun mintegralRewardedWithMetadata() {
        MBRewardVideoHandler.failNextLoad = true
        val config = MintegralConfig(context, "unit", 1)
        // A local factory, so each call builds and loads a new ad with the same config, metadata
        // provider and display.
        fun ad() = MintegralCachedRewardedAd("m", MintegralRewardVideoFactory(config), metadata, display).apply { load() }
        assertEquals(RequestFailure.NO_FILL, failure(ad().fetchResult))
        showFullscreen(ad().fetchResult, reward = true)
        // The provider answers with the instance id, so the reported metadata must be "m".
        assertEquals("m", display.reportAdMetadataListener.get().getOrThrow().metadata)
    }

    @Test
    fun pangleInterstitial() {
        PAGInterstitialAd.failNextLoad = true
        // A single-thread executor is passed to the adapter as its executor.
        val ui = Executors.newSingleThreadExecutor()
        fun ad() = PangleInterstitialAd("p", context, foreground(), ui, PangleInterceptor, PangleInterstitial()).also { it.load() }
        assertEquals(RequestFailure.NO_FILL, failure(ad().fetchResult))
        val ad = ad()
        // This adapter owns its display, so that display is watched too; again = false leaves the
        // repeat show unchecked.
        watch(ad.adDisplay)
        showFullscreen(ad.fetchResult, d = ad.adDisplay, again = false)
        // No metadata was stored for "p" with PangleInterceptor in this test, and the report is
        // expected to fail.
        assertTrue(ad.adDisplay.reportAdMetadataListener.get().isFailure)
    }

    @Test
    fun unityInterstitialAndBanner() {
        UnityAds.failNextLoad = true
        fun ad() = UnityInterstitialCachedAd(UnityAdsInterceptor, display, foreground(), "u")
        assertEquals(RequestFailure.NO_FILL, failure(ad().load()))
        // Storing metadata for interstitial instance "u" first means the next ad's report is
        // expected to carry "unity-meta".
        UnityAdsInterceptor.storeMetadataForInstance(AdType.INTERSTITIAL, "u", "unity-meta")
        showFullscreen(ad().load())
        assertEquals("unity-meta", display.reportAdMetadataListener.get().getOrThrow().metadata)
        val ui = Executors.newSingleThreadExecutor()
        val banner = UnityBannerCachedAd("b", ScreenUtils(context), foreground(), ui, display)
        BannerView.failNextLoad = true
        // A banner fetch completes a new future; with the forced failure it must end with NO_FILL.
        assertEquals(RequestFailure.NO_FILL, failure(SettableFuture.create<DisplayableFetchResult?>().also { banner.fetchBanner(it) }))
        val fetch = SettableFuture.create<DisplayableFetchResult?>()
        banner.fetchBanner(fetch)
        val loaded = fetch.get(2, TimeUnit.SECONDS)!!
        // shutdown() lets tasks already queued run but accepts no new ones; awaitTermination then
        // waits up to two seconds for them.
        ui.shutdown()
        ui.awaitTermination(2, TimeUnit.SECONDS) // the stand-in loads at once: let loadBanner keep its view
        loaded.cachedAd.show()
        // The last display result is expected to carry a wrapper that holds the real banner view.
        assertNotNull(shown.last().bannerWrapper.realBannerView)
    }

    @Test
    fun vungleInterstitialRewardedAndBanner() {
        Vungle.failNextLoad = true
        fun ad() = VungleInterstitialAd("v", AdConfig(), VungleInterceptor, display).apply { load() }
        assertEquals(RequestFailure.NO_FILL, failure(ad().fetchResult))
        showFullscreen(ad().fetchResult)
        // The rewarded ad for "r" is never loaded itself. This load of the same id comes first,
        // and the rewarded show is then expected to grant a reward and close.
        VungleInterstitialAd("r", AdConfig(), VungleInterceptor, AdDisplay.newBuilder().build()).load()
        val rewarded = VungleCachedRewardedAd("r", AdConfig(), VungleInterceptor, watch(AdDisplay.newBuilder().build()))
        rewarded.show()
        assertTrue(rewarded.adDisplay.rewardListener.get() && rewarded.adDisplay.closeListener.get())
        // No metadata was stored for "r", so the report is expected to fail.
        assertTrue(rewarded.adDisplay.reportAdMetadataListener.get().isFailure)
    }

    @Test
    fun vungleBannerPlayCallbackClicks() {
        // The play callback wraps a rewarded ad that uses the default display, so banner clicks
        // land in clicks.
        val banner = VungleBannerWrapper(VungleBanner(context, "b", CachedBannerPlayCallback(VungleCachedRewardedAd("b", AdConfig(), VungleInterceptor, display))))
        banner.onBannerAttachedToView()
        banner.realBannerView.performClick()
        banner.destroyBanner(false)
        assertEquals(listOf(true), clicks)
        // A banner click alone is expected to record one click, with no display result and no
        // close.
        assertTrue(shown.isEmpty() && !display.closeListener.isDone)
    }

    @Test
    fun marketplaceInterstitialAndRewarded() {
        val bridge = MarketplaceBridge()
        // parseResult gets an empty JSON object and no headers, and completes the returned future.
        fun fetch(ad: MarketplaceCachedInterstitialAd) = SettableFuture.create<DisplayableFetchResult>().also { ad.parseResult(it, JSONObject(), emptyMap()) }
        MarketplaceBridge.failNextLoad = true
        assertEquals(RequestFailure.NO_FILL, failure(fetch(CachedFyberRewardedAd(foreground(), "p", bridge, display))))
        showFullscreen(fetch(CachedFyberRewardedAd(foreground(), "p", bridge, display)), reward = true)
        // Only the application context is set on this reference, with no activity added. Showing
        // through it is expected to report INTERNAL_ERROR.
        val noActivity = ContextReference().apply { setApplicationContext(context) }
        val fetched = fetch(MarketplaceCachedInterstitialAd(noActivity, "i", bridge, display)).get().cachedAd
        // Earlier results are cleared so that single() sees only this show.
        shown.clear()
        fetched.show()
        assertEquals(DisplayResult.ErrorType.INTERNAL_ERROR, shown.single().error.errorType)
    }

    @Test
    fun metaInterstitialAndMetadataCallbacks() {
        val meta = InterstitialAd(context, "f")
        // The listener forwards clicks to the shared display; its other callbacks do nothing.
        meta.loadAd(object : InterstitialAdListener {
            override fun onAdLoaded(ad: com.facebook.ads.Ad) {}
            override fun onError(ad: com.facebook.ads.Ad, error: com.facebook.ads.AdError) {}
            override fun onLoggingImpression(ad: com.facebook.ads.Ad) {}
            override fun onAdClicked(ad: com.facebook.ads.Ad) = display.clickEventStream.sendEvent(true)
            override fun onInterstitialDisplayed(ad: com.facebook.ads.Ad) {}
            override fun onInterstitialDismissed(ad: com.facebook.ads.Ad) {}
        })
        val cached = MetaCachedInterstitialAd(meta, display)
        assertTrue(cached.isAvailable)
        cached.show()
        // After two shows, exactly one display result is expected, a NOT_READY error, alongside a
        // single click.
        cached.show()
        assertEquals(listOf(true), clicks)
        assertEquals(DisplayResult.ErrorType.NOT_READY, shown.single().error.errorType)
        MetaCachedBannerAd(com.facebook.ads.AdView(context, "b"), display).show()
        assertNotNull(shown.last().bannerWrapper)
        // Both callback kinds are expected to pass the provider's report to their adapter's
        // display, so each display reports its own instance id.
        metadata.getMetadataForInstance(AdType.BANNER, "is", IronSourceMetadataCallback(IronSourceAdapter(display)))
        assertEquals("is", display.reportAdMetadataListener.get().getOrThrow().metadata)
        val other = AdDisplay.newBuilder().build()
        metadata.getMetadataForInstance(AdType.BANNER, "is2", AdapterMetadataCallback(IronSourceAdapter(other)))
        assertEquals("is2", other.reportAdMetadataListener.get().getOrThrow().metadata)
        val mintegral = MintegralBannerAd(AdDisplay.newBuilder().build())
        // An error passed to the callback is expected to surface as a failed metadata result
        // holding that exception.
        MetadataReportCallback(mintegral).onError(MissingMetadataException.adNotInterceptedException)
        assertTrue(mintegral.ad.reportAdMetadataListener.get().exceptionOrNull() is MissingMetadataException)
    }
}

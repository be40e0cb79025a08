/*
 * Hooks printing listeners onto an AdDisplay for its display, click, billable impression and close
 * events. It then loads a cached interstitial whose fetch result lands in a SettableFuture, and
 * shows the ad only when the fetch filled. The main looper is idled after loading and again after
 * showing. This runs the work queued on the main thread, so the fetch future is complete before
 * get() and the show events print before the test ends.
 */
package ads.mediation

import android.os.Looper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README example: fetches and shows a HyprMX interstitial through the library, with HyprMX's stand-in, and prints the events. */
@RunWith(RobolectricTestRunner::class)
class MediationExample {
    @Test
    fun fetchAndShowAnInterstitial() {
        val display = AdDisplay.newBuilder().build().apply {
            displayEventStream.addListener { println("display: " + if (it.success) "shown" else "not shown") }
            clickEventStream.addListener { println("click") }
            billableImpressionListener.thenAccept { println("billable impression") }
            closeListener.thenAccept { println("closed") }
        }
        val fetch = SettableFuture.create<DisplayableFetchResult>()
        val ad = HyprMXCachedInterstitialAd(HyprMXWrapper(), fetch, "example-placement", UiThreadExecutorService, display)
        ad.loadAsync()
        // Under Robolectric's paused looper, tasks posted to the main thread wait until the looper
        // is idled; this runs them.
        shadowOf(Looper.getMainLooper()).idle()
        val result = fetch.get()
        println("fetch: " + if (result.isSuccess) "filled" else result.fetchFailure.message)
        // A failed fetch prints its failure message instead and skips show().
        if (result.isSuccess) result.cachedAd.show()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

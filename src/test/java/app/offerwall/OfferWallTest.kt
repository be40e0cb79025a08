/*
 * Drives OfferWallLib inside a Robolectric BaseActivity against a local backend, checking setup,
 * the wall fragment, how offers open and provider availability. start() runs the backend on a free
 * port and points the app at it through the moneyreels.baseUrl system property. It also stores a
 * user and session key before the activity is built. Most tests first call setUp(), which
 * registers a callback on SdkInitializer, builds the config for the activity and waits for the
 * callback to report. Work is posted asynchronously, so await() idles the main looper and polls a
 * condition. The backend's received() log then shows what the app sent.
 */
package app.offerwall

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import backend.StandInBackend
import com.givvy.offerwall.fragment.OfferWallFragment
import com.givvy.offerwall.model.OfferDetailType
import com.givvy.offerwall.model.OfferHotOffersModel
import com.givvy.offerwall.model.OfferInitPropertiesModel
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.BaseActivity
import com.lorrolia.moneyreels.model.User
import com.tapjoy.Tapjoy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import session.SessionManager
import setup.SetupCompleteCallback
import theoremreach.com.theoremreach.TheoremReach
import unnamed.SdkInitializer

@RunWith(RobolectricTestRunner::class)
class OfferWallTest {
    private lateinit var server: StandInBackend
    private lateinit var controller: ActivityController<BaseActivity>
    /**
     * Read through the controller on every access, so it is always the activity the controller
     * currently manages.
     */
    private val activity get() = controller.get()
    /**
     * Null until the setup callback fires: true when setup completed, false when it failed.
     */
    private var setupResult: Boolean? = null

    @Before
    fun start() {
        server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        SessionManager.setUser(User().apply { id = "user-0123456789" })
        SessionManager.setSessionKey("key-0123456789")
        controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
    }

    @After
    fun stop() = server.stop()

    /**
     * Makes up to 200 attempts, idling the main looper before each check and sleeping 25 ms after
     * a miss. That is about five seconds of sleep before it fails with "timed out".
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Takes the next activity the host started. When that intent wraps another in EXTRA_INTENT, as
     * a chooser does, the inner one is used, and its data string is the opened link. This consumes
     * the started intent, so a later call sees the next one.
     */
    private fun startedLink(): String? =
        shadowOf(activity).nextStartedActivity?.let { (it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it).dataString }

    private fun setUp() {
        SdkInitializer.setSetupCompleteCallback(object : SetupCompleteCallback {
            override fun onLibInitializationCompleted() { setupResult = true }
            override fun onLibInitializationFailed() { setupResult = false }
        })
        SdkInitializer.buildConfig(activity)
        await { setupResult != null }
    }

    /**
     * Picks the first survey of the given provider type from the loaded info and fails unless its
     * name matches, so a change in the backend's list is caught here.
     */
    private fun survey(name: String, type: OfferDetailType) = OfferWallLib.getOfferWallInfo()!!.surveyModels.first { it.offerDetailType == type }.also { assertEquals(name, it.name) }

    @Test
    fun setupBuildsTheLibraryFromTheSessionAndStartsTheProviders() {
        setUp()
        assertEquals(true, setupResult)
        // The config request carries the session's user id and the info request carries the app's
        // package name, which shows that setup read both.
        assertEquals("user-0123456789", server.received("/offerwall/config")[0]["userId"].asString)
        assertEquals("com.lorrolia.moneyreels", server.received("/offerwall/info")[0]["packageName"].asString)
        // Passes only once the provider reports available and the provider SDK holds this very
        // activity.
        await { OfferWallLib.isOfferAvailable(survey("TheoremReach surveys", OfferDetailType.THEOREM_RESEARCH)) == true && TheoremReach.getInstance().activity === activity }
    }

    @Test
    fun setupWithoutUserOrSessionKeyStillCompletes() {
        // Clearing both session values checks that setup does not need them in order to finish.
        SessionManager.setUser(null)
        SessionManager.setSessionKey(null)
        setUp()
        assertEquals(true, setupResult)
    }

    @Test
    fun aDestroyedHostActivityIsReleased() {
        setUp()
        // Taking the activity through to destroy must make the library drop its activity and
        // report itself as not initialized.
        controller.pause().stop().destroy()
        assertNull(OfferWallLib.getActivity())
        assertFalse(OfferWallLib.isInitialized())
    }

    @Test
    fun wallShowsBalanceAndAvailableOffersAndATapOpensOne() {
        setUp()
        // The wall is added only after this provider reports ready, so its entry is in the list.
        await { OfferWallLib.isOfferAvailable(OfferHotOffersModel(offerDetailType = OfferDetailType.TAP_JOY)) == true }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, OfferWallLib.offerWallFragment!!).commitNow()
        val wall = activity.supportFragmentManager.fragments.filterIsInstance<OfferWallFragment>().single().requireView()
        assertEquals("$1.25", wall.findViewById<TextView>(R.id.tv_balance).text.toString())
        val names = wall.findViewById<android.widget.LinearLayout>(R.id.ll_offers).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) as TextView }
        }
        assertTrue(names.any { it.text == "Tapjoy offers" })
        // An offer the availability filter rejects never appears in the wall's list.
        assertTrue(names.none { it.text == "AdGem offers" })
        names.first { it.text == "Quiz Master" }.performClick()
        assertEquals("https://example.com/offers/quizmaster", startedLink())
    }

    @Test
    fun anOfferWithoutLinkGetsItFromTheServerAndAPendingOfferRefreshesOnResume() {
        setUp()
        // Counts the info requests made so far, so the later check measures only what the resumes
        // trigger.
        val infoCalls = server.received("/offerwall/info").size
        // The custom offer comes without a link, so opening it asks
        // /offerwall/startServerSideOffer for one. isPending marks the offer so that a later
        // resume refreshes the info.
        OfferWallLib.openOffer(OfferWallLib.getOfferWallInfo()!!.offerHotOffersModel.first { it.type == "customOffer" }, isPending = true)
        await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://example.com/offers/wordgarden", startedLink())
        assertEquals("wg-1", server.received("/offerwall/startServerSideOffer")[0]["offerId"].asString)
        // Two resumes in a row must cause exactly one more info request, so the pending mark is
        // used up by the first resume.
        OfferWallLib.onActivityResume(activity)
        OfferWallLib.onActivityResume(activity)
        await { server.received("/offerwall/info").size > infoCalls }
        assertEquals(infoCalls + 1, server.received("/offerwall/info").size)
    }

    @Test
    fun promotionalDialogOpensItsOfferAndReportsItsDismiss() {
        setUp()
        var dismissed = false
        // The first lambda is the dismiss listener. The !! makes the test fail if no dialog is
        // returned.
        val dialog = OfferWallLib.showPromotionalDialog(activity, { dismissed = true }) {}!!
        shadowOf(Looper.getMainLooper()).idle()
        // The action button both opens the promoted offer and dismisses the dialog, which fires
        // the dismiss listener.
        dialog.requireView().findViewById<TextView>(R.id.btn_action).performClick()
        await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://example.com/offers/wordgarden", startedLink())
        assertTrue(dismissed)
    }

    @Test
    fun pausedActivityIsNotUsedByProvidersUntilResumed() {
        setUp()
        val tapjoy = OfferHotOffersModel("Tapjoy offers", OfferDetailType.TAP_JOY, type = "offerwall")
        // the stand-in SDKs outlive a test: wait for this setup's own start, which hands Tapjoy this activity
        await { OfferWallLib.isOfferAvailable(tapjoy) == true && Tapjoy.activity === activity }
        // While the activity is paused, opening a provider offer shows no dialog, because the
        // provider is not given a paused activity.
        OfferWallLib.onActivityPause(activity)
        OfferWallLib.openOffer(tapjoy)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // After resume, the same call shows the provider's dialog, titled with the provider's
        // name.
        OfferWallLib.onActivityResume(activity)
        OfferWallLib.openOffer(tapjoy)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tapjoy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun filterKeepsOnlyNamedAvailableOffers() {
        setUp()
        val ready = survey("Pollfish surveys", OfferDetailType.POLL_FISH)
        val noKey = OfferWallLib.getOfferWallInfo()!!.offerwallModels.first { it.offerDetailType == OfferDetailType.AD_GEM }
        val link = OfferHotOffersModel("link", type = "ourOffer")
        await { OfferWallLib.isOfferAvailable(ready) == true }
        // Of four candidates, the ready survey and the plain link offer are kept, in their
        // original order. The entry without a key and the one without a name are dropped.
        val shown = OfferWallLib.filterAvailableOffers(arrayListOf(ready, noKey, link, OfferHotOffersModel(null, OfferDetailType.AYET)))
        assertEquals(listOf("Pollfish surveys", "link"), shown.map { it.name })
    }

    @Test
    fun surveysOpenThroughTheirProviderAndOtherTypesThroughTheirLink() {
        setUp()
        val survey = OfferHotOffersModel("s", OfferDetailType.THEOREM_RESEARCH, OfferInitPropertiesModel("k"), "survey", "app", link = "https://example.com/no")
        await { OfferWallLib.isOfferAvailable(survey) == true }
        OfferWallLib.onActivityResume(activity)
        OfferWallLib.openOffer(survey)
        shadowOf(Looper.getMainLooper()).idle()
        // A survey-type offer opens through its provider, so its link is not started even though
        // it has one.
        assertNull(startedLink())
        assertEquals("TheoremReach", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // Changing only the type to ourOffer makes the same model open its link directly.
        OfferWallLib.openOffer(survey.copy(type = "ourOffer"))
        assertEquals("https://example.com/no", startedLink())
        assertNotNull(server)
    }
}

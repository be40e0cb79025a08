/*
 * Robolectric tests that drive the app's launch flow end to end against a local backend server,
 * which is started fresh for each test. start points the app's base URL and Google certificates
 * URL system properties at that server. It also clears the shared playlist and leaves the
 * offer-wall setup in a failed state. Activities are chained by hand: the intent each screen
 * starts is read from its shadow and passed to the next buildActivity call. waitFor idles the main
 * looper until background work has posted its result, and the assertions check both the views and
 * the request bodies the server recorded under each path.
 */
package com.lorrolia.moneyreels

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.facebook.login.LoginManager
import com.givvy.offerwall.fragment.OfferWallFragment
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrolia.moneyreels.authentication.AuthActivity
import com.lorrolia.moneyreels.feed.FeedEvent
import com.lorrolia.moneyreels.feed.FeedState
import com.lorrolia.moneyreels.feed.FeedViewModel
import com.lorrolia.moneyreels.player.PlaybackNotifier
import com.lorrolia.moneyreels.ui.activity.DashboardActivity
import com.lorrolia.moneyreels.ui.activity.SplashActivity
import errors.OfferErrorType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionManager
import setup.SetupCompleteCallback
import unnamed.SdkInitializer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Created in start and stopped in stop, so no recorded requests or stored users carry over
     * from one test to the next.
     */
    private lateinit var server: StandInBackend

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, so the real address is only known through
        // baseUrl().
        server = StandInBackend.start(0)
        // Both properties are set before any activity is built in the test, so they are already in
        // place when app code runs.
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        System.setProperty("moneyreels.googleCertsUrl", server.baseUrl() + "oauth2/v1/certs")
        // PlaybackNotifier and SdkInitializer are called statically, so their state can outlive a
        // single test; this resets the playlist to none.
        PlaybackNotifier.setPlaylist(null)
        // a fresh process: the offer wall's setup is not done yet
        SdkInitializer.setSetupCompleteCallback(object : SetupCompleteCallback {
            override fun onLibInitializationCompleted() {}
            override fun onLibInitializationFailed() {}
        })
        // The no-op callback is registered first, so this error report has a listener; the test
        // ignores both outcomes.
        SdkInitializer.onInitError(OfferErrorType.API_ERROR)
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls done, draining the main looper each round so results posted from background threads
     * run, and sleeps 10 ms between rounds; after 30 s the final assertTrue fails the test.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Finds the navigation host by the dashboard's tag; the cast throws if no fragment has that
     * tag.
     */
    private fun host(dashboard: DashboardActivity) =
        dashboard.supportFragmentManager.findFragmentByTag(DashboardActivity.NAV_HOST_TAG) as NavHostFragment

    @Test
    fun freshLaunchSignsInThenOpensTheDashboardAndTheOffersWall() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash screen's next started intent becomes the launch intent of the sign-in screen.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        auth.findViewById<View>(R.id.btnGoogle).performClick()
        // One-Tap finds no account on this device, so the Google sign-in screen opens
        waitFor { shadowOf(auth).lastIntentSenderRequest != null }
        // Delivers the sign-in answer to the last intent-sender launch, matched by its request
        // code; the arguments are the external id, name, email and no image.
        auth.activityResultRegistry.dispatchResult(shadowOf(auth).lastIntentSenderRequest.requestCode, Activity.RESULT_OK,
            Identity.answer("1098", "Jo Li", "jo@mail.test", null))
        // The sign-in screen finishes itself only once sign-in has completed, so this waits for
        // the whole login round trip.
        waitFor { auth.isFinishing }
        val user = SessionManager.getUser()!!
        // The server assigns the id, and it must be exactly 24 lowercase hex characters.
        assertTrue(user.id!!.matches(Regex("[0-9a-f]{24}")))
        assertEquals("jo@mail.test", server.received("/login")[0]["user"].asJsonObject["email"].asString)

        // The dashboard is built from the intent that the sign-in screen started.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
        val description = dashboard.findViewById<TextView>(R.id.txtDescription)
        // The description stays empty until the feed has loaded from the server.
        waitFor { description.text.isNotEmpty() }
        assertEquals("Morning run by the sea", description.text.toString())
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navOffers
        // The offer wall sits two fragment managers deep, as a child of the primary navigation
        // fragment of the host.
        waitFor { host(dashboard).childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.any { it is OfferWallFragment } == true }
        // The latest offer-wall info request must carry the id of the user who just signed in.
        assertEquals(user.id, server.received("/offerwall/info").last()["userId"].asString)

        // A second launch goes straight to the dashboard
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The session saved by the first launch makes the splash screen skip sign-in.
        assertEquals(DashboardActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun videoPageShowsThePlaylistAtItsPosition() {
        // No intent and no sign-in: the dashboard loads its feed directly.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor { dashboard.findViewById<TextView>(R.id.txtDescription).text.isNotEmpty() }
        // Exactly one feed request is recorded, which is the baseline for the check that follows.
        assertEquals(1, server.received("/getVideos").size)

        // With a playlist, a video page shows the media at its position, without asking the server again
        host(dashboard).navController.navigate(R.id.videoFragment, bundleOf("position" to 1))
        // Navigation and binding run on the main looper, so it is drained before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 is zero-based, so this is the second video in the feed.
        assertEquals("Three-minute pasta", dashboard.findViewById<TextView>(R.id.txtDescription).text.toString())
        assertEquals(1, server.received("/getVideos").size)
    }

    @Test
    fun feedLoadedBeforeAPageObservesItIsKept() {
        // No page observes the feed yet: the list must still be its last state, not Loading(false)
        val feed = FeedViewModel()
        feed.dispatchIntent(FeedEvent.LoadVideos)
        // Both conditions are needed: a request must have gone out, and the state must have left
        // Loading.
        waitFor { server.received("/getVideos").isNotEmpty() && feed.state.value !is FeedState.Loading }
        // The server's feed holds 3 videos, and all of them must be in the kept state.
        assertEquals(3, (feed.state.value as FeedState.VideosList).feedData?.size)
    }

    /**
     * Opens the sign-in screen with link as the intent data and completes a Facebook login on it.
     * When a link is given, it first waits for the referral lookup so the referral is known before
     * login.
     */
    private fun signInWithFacebook(link: Uri?): AuthActivity {
        val auth = Robolectric.buildActivity(AuthActivity::class.java, Intent().setData(link)).setup().get()
        if (link != null) waitFor { server.received("/getReferralParams").isNotEmpty() }
        auth.findViewById<View>(R.id.btnFacebook).performClick()
        // The Facebook login screen is the next activity started for a result.
        val login = shadowOf(auth).nextStartedActivityForResult
        assertEquals(listOf("public_profile", "email"), login.intent.getStringArrayListExtra("permissions"))
        val me = """{"id":"fb-7","email":"jo@mail.test","first_name":"Jo","last_name":"Li"}"""
        // Answers the login screen with the user id, access token and the profile JSON above.
        shadowOf(auth).receiveResult(login.intent, Activity.RESULT_OK, LoginManager.answer("fb-7", "tok-7", me))
        waitFor { auth.isFinishing }
        return auth
    }

    @Test
    fun facebookSignUpCarriesTheLinksReferralAndSigningInAgainKeepsTheSession() {
        val auth = signInWithFacebook(Uri.parse("https://moneyreels.test/l/ref-jo42"))
        assertEquals(DashboardActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
        // The first login body must carry the referral id that the server resolved from the link.
        val sent = server.received("/login")[0]
        assertEquals("u42", sent["referralId"].asString)
        assertEquals("facebook" to "fb-7", sent["user"].asJsonObject["loginType"].asString to sent["user"].asJsonObject["externalUserID"].asString)
        val id = SessionManager.getUser()!!.id
        val key = SessionManager.getSessionKey()

        // Clearing the user and the session key acts as a sign-out before the second Facebook
        // login, which is made without a link.
        SessionManager.setUser(null)
        SessionManager.setSessionKey(null)
        signInWithFacebook(null)
        // The second login must return the same user id and session key.
        assertEquals(id to key, SessionManager.getUser()!!.id to SessionManager.getSessionKey())
        // Only one user is stored, so signing in again did not create a duplicate account.
        assertEquals(1, server.collection("users").size())
    }

    @Test
    fun failedGoogleSignInShowsTheAlertAndStays() {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.findViewById<View>(R.id.btnGoogle).performClick()
        waitFor { shadowOf(auth).lastIntentSenderRequest != null }
        auth.activityResultRegistry.dispatchResult(shadowOf(auth).lastIntentSenderRequest.requestCode, Activity.RESULT_OK,
            Identity.answer("1098", "Jo Li", "jo@mail.test", null).putExtra("idToken", "not-a-google-token"))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        // The alert must show the app's login error text.
        assertEquals(auth.getString(R.string.err_login), alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The screen stays open, no user is saved and no login request reaches the server, so the
        // token is rejected before the backend login call.
        assertFalse(auth.isFinishing)
        assertNull(SessionManager.getUser())
        assertTrue(server.received("/login").isEmpty())
    }
}

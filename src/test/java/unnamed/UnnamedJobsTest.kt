/*
 * Robolectric tests of the sign-in, referral link, withdraw setup, idle timer, coin animation and
 * survey API helpers, each run against a local backend server started fresh per test. The shared
 * activity controller is only created at first, and tests move it to started and resumed
 * themselves. Sign-in answers are fed in through the activity's result registry, and the
 * AuthManager callback appends each outcome to answers, which the tests then read. Time-based
 * helpers are driven by advancing the main looper's virtual clock with idleFor.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import backend.StandInBackend
import coinview.CoinViewListener
import com.google.android.gms.auth.api.identity.Identity
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.json.webtoken.JsonWebSignature
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.authentication.AuthState
import com.lorrolia.moneyreels.authentication.AuthViewModel
import com.lorrolia.moneyreels.common.Controller
import com.lorrolia.moneyreels.model.User
import com.lorrolia.moneyreels.network.client.ApiClient
import model.LeaveReason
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
import session.SessionManager
import setup.SetupCompleteCallback
import java.security.KeyPairGenerator
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class UnnamedJobsTest {
    private lateinit var server: StandInBackend
    /**
     * Only created here, so initSignIn can call AuthManager.init before moving the activity to
     * started and resumed.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
    private val activity: AppCompatActivity get() = controller.get()
    /**
     * A copy-on-write list, so the callback can append from another thread while the test thread
     * reads it.
     */
    private val answers = CopyOnWriteArrayList<Triple<Int, String, Any?>>()

    @Before
    fun start() {
        server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        System.setProperty("moneyreels.googleCertsUrl", server.baseUrl() + "oauth2/v1/certs")
    }

    @After
    fun stop() = server.stop()

    /** Idles the main looper until [done]: work on Dispatchers.IO comes back to it. */
    private fun waitFor(done: () -> Boolean) {
        // Waits up to 10 s; the final assertTrue fails the test if done never holds.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Advances the main looper's virtual clock by millis and runs every message that becomes due.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun initSignIn() {
        AuthManager.init(activity).setAuthCallbackListener(object : AuthManager.AuthCallbackListener {
            override fun onAuthCallbackListeners(status: Int, authType: String, obj: Any?) {
                answers += Triple(status, authType, obj)
            }
        })
        // The activity reaches resumed only after AuthManager has been set up on it.
        controller.start().resume()
    }

    /** Answers the Google sign-in that [AuthManager.startOneTapSignIn] opens (One-Tap, else Identity) with [answer]. */
    private fun signInWithGoogle(answer: Intent): Triple<Int, String, Any?> {
        answers.clear()
        // Sign-ins made earlier in the test leave a request behind, so the check below waits for a
        // new request object, compared by identity.
        val before = shadowOf(activity).lastIntentSenderRequest
        AuthManager.startOneTapSignIn()
        waitFor { shadowOf(activity).lastIntentSenderRequest !== before }
        activity.activityResultRegistry.dispatchResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, answer)
        waitFor { answers.isNotEmpty() }
        // Only the first answer after the clear counts.
        return answers[0]
    }

    @Test
    fun googleIdTokenIsCheckedAgainstGooglesKeysAndAudience() {
        initSignIn()
        val jo = Identity.answer("1098", "Jo Li", "jo@mail.test", "https://pics.test/jo.png")
        val json = GsonFactory.getDefaultInstance()
        // A valid token is parsed so its header and payload can be signed again.
        val good = JsonWebSignature.parse(json, Identity.idToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", "1098", "Jo Li", "jo@mail.test", null))
        // The same claims signed with a freshly generated RSA key, which is not one of the keys
        // the server publishes, so the signature check must fail.
        val otherKey = JsonWebSignature.signUsingRsaSha256(KeyPairGenerator.getInstance("RSA").genKeyPair().private, json, good.header, good.payload)
        // No account signed in on this device yet: One-Tap fails over to the Identity sign-in screen
        assertEquals(Triple(400, "google", null), signInWithGoogle(Intent(jo).putExtra("idToken", otherKey)))
        // A failed Google sign-in logs the g_login_failure analytics event.
        assertTrue("g_login_failure" in FirebaseAnalytics.getInstance(activity).events)
        // A correctly signed token issued for another client id must be rejected on its audience.
        val otherAudience = Identity.idToken("other.apps.googleusercontent.com", "1098", "Jo Li", "jo@mail.test", null)
        assertEquals(Triple(400, "google", null), signInWithGoogle(Intent(jo).putExtra("idToken", otherAudience)))
        assertFalse(SessionManager.loggedIn)

        // Now One-Tap finds Jo's account; the stand-in issues the token for the requests' client id
        val (status, type, user) = signInWithGoogle(jo)
        assertEquals(200 to "google", status to type)
        user as User
        // The user's fields come from the sign-in answer: external id, email, name and image.
        assertEquals(listOf("1098", "jo@mail.test", "Jo Li", "https://pics.test/jo.png"), listOf(user.externalUserID, user.email, user.name, user.image))
        assertTrue(SessionManager.loggedIn)
    }

    @Test
    fun googleFallsBackToTheLegacyClientWhenTheIdentityIntentFails() {
        initSignIn()
        // The next Identity sign-in intent fails, so sign-in has to start the legacy client as an
        // activity for a result.
        Identity.failNextSignInIntent = true
        AuthManager.startOneTapSignIn()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, Identity.answer("2001", "Ann", "ann@mail.test", null))
        waitFor { answers.isNotEmpty() }
        assertEquals("ann@mail.test", (answers[0].third as User).email)
        assertEquals(200, answers[0].first)
    }

    @Test
    fun pairingAndReferralLinksDispatchTheirIntents() {
        val viewModel = ViewModelProvider(activity)[AuthViewModel::class.java]
        val videos = ArrayList<String>()
        // The link is parsed first; launch then acts on what was parsed.
        ReferralManager.parseUriSegment(Uri.parse("https://moneyreels.test/l/pair-tv7"))
        ReferralManager.launch(activity) { videos += it }
        waitFor { viewModel.state.value != null }
        // The pairing id comes from the "pair-" link path.
        assertEquals("tv7", (viewModel.state.value as AuthState.Pairing).pairingId)

        // A referral link also carries its pairing id, and names a video.
        ReferralManager.parseUriSegment(Uri.parse("https://moneyreels.test/l/ref-vid2"))
        ReferralManager.launch(activity) { videos += it }
        waitFor { viewModel.state.value is AuthState.Referral }
        val referral = viewModel.state.value as AuthState.Referral
        // The server resolves the referral link to both a referral id and a pairing id.
        assertEquals("u43" to "tv8", referral.referralId to referral.pairingId)
        // The video id is passed to the callback, and the earlier pairing link passed none.
        assertEquals(listOf("v2"), videos)
    }

    @Test
    fun withdrawSetupChecksInWithTheServer() {
        // The withdraw setup reads the user and session key saved here.
        SessionManager.setUser(User().apply { id = "user-000123456" })
        SessionManager.setSessionKey("key-12345678")
        var completed = false
        WithdrawSdkInitializer.setSetupCompleteCallback(object : SetupCompleteCallback {
            override fun onLibInitializationCompleted() { completed = true }
            override fun onLibInitializationFailed() {}
        })
        WithdrawSdkInitializer.buildConfig(activity)
        waitFor { completed }
        // The server records the user id of each check-in.
        assertEquals("user-000123456", server.collection("withdrawInits")[0].asJsonObject["userId"].asString)

        // A session key too short to mask leaves the referral code empty
        SessionManager.setSessionKey("key-1")
        WithdrawSdkInitializer.buildConfig(activity)
        // Waits for the second recorded check-in before reading it.
        waitFor { server.collection("withdrawInits").size() == 2 }
        assertEquals("", server.collection("withdrawInits")[1].asJsonObject["referralCode"].asString)
    }

    @Test
    fun afkTimerRaisesTheAdFlagAfterTheConfiguredPeriod() {
        // With the default period, the flag is still off at 59 s and on by 62 s.
        AfkTimerManager.restartTimer()
        idleFor(59_000)
        assertFalse(AfkTimerManager.getState().value.needToTriggerAd)
        idleFor(3_000)
        assertTrue(AfkTimerManager.getState().value.needToTriggerAd)

        // A period configured later applies from the next restart, which also clears the flag.
        Controller.getInstance().getSharedPreferences("session", 0).edit()
            .putString("userConfig", """{"interstitialTimePeriodInMillis":5000}""").commit()
        AfkTimerManager.restartTimer()
        // Restarting clears the flag at once, and the new 5,000 ms period sets it again by 6.5 s.
        assertFalse(AfkTimerManager.getState().value.needToTriggerAd)
        idleFor(6_500)
        assertTrue(AfkTimerManager.getState().value.needToTriggerAd)
        AfkTimerManager.resetTimer()
    }

    @Test
    fun coinFliesToTheTargetThenReports() {
        val container = RelativeLayout(activity)
        val target = View(activity)
        container.addView(target)
        activity.setContentView(container)
        // Making the activity visible lays out the container, so the target has a position for the
        // coin to fly to.
        controller.start().resume().visible()
        var coin: View? = null
        var ended = false
        CoinViewBuilder(activity).setCoinValue("+0.05").setOffset(10f, 20f).setContainer(container).setTargetView(target)
            .show(object : CoinViewListener {
                // onViewReady runs before show returns, so the coin can be checked right away.
                override fun onViewReady(view: View) { coin = view }
                override fun onAnimationEnd() { ended = true }
            })
        assertEquals("+0.05", coin!!.findViewById<TextView>(R.id.tv_coins).text.toString())
        assertEquals(container, coin!!.parent)
        idleFor(2_000)
        assertTrue(ended)
        // When the animation ends, the coin is removed from the container.
        assertNull(coin!!.parent)
    }

    @Test
    fun surveyApiIsServedByTheBackend() {
        // The client uses the base URL set in start.
        val api = ApiClient.create(SurveyApi::class.java)
        assertEquals(200, api.getSettings().execute().body()?.code)
        // An absolute URL is requested as given, and the survey list must contain the survey with
        // id "s1".
        assertTrue(api.fetchByUrl(server.baseUrl() + "client/surveys").execute().body()!!.string().contains("\"s1\""))
        assertEquals(200, api.leaveSurvey("1", "s1", LeaveReason("Too long")).execute().code())
        // The leave reason is stored by the server exactly as sent.
        assertEquals("Too long", server.collection("surveyLeaves")[0].asJsonObject["reason"].asString)
    }
}

package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import backend.StandInBackend
import coinview.CoinViewListener
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.identity.Identity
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
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class UnnamedJobsTest {
    private lateinit var server: StandInBackend
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
    private val activity: AppCompatActivity get() = controller.get()
    private val answers = CopyOnWriteArrayList<Triple<Int, String, Any?>>()

    @Before
    fun start() {
        server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
    }

    @After
    fun stop() = server.stop()

    /** Idles the main looper until [done]: work on Dispatchers.IO comes back to it. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun initSignIn() {
        AuthManager.init(activity).setAuthCallbackListener(object : AuthManager.AuthCallbackListener {
            override fun onAuthCallbackListeners(status: Int, authType: String, obj: Any?) {
                answers += Triple(status, authType, obj)
            }
        })
        controller.start().resume()
    }

    @Test
    fun facebookSignInGivesTheUserAndLogsIn() {
        initSignIn()
        val me = """{"id":"fb-7","email":"jo@mail.test","first_name":"Jo","last_name":"Li"}"""
        AuthManager.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, LoginManager.answer("fb-7", "tok-7", me))
        waitFor { answers.isNotEmpty() }
        val (status, type, user) = answers[0]
        assertEquals(200 to "facebook", status to type)
        assertEquals("jo@mail.test" to "fb-7", (user as User).email to user.externalUserID)
        assertTrue(SessionManager.loggedIn)
    }

    @Test
    fun googleTokenThatFailsTheCheckGives400() {
        initSignIn()
        AuthManager.startOneTapSignIn()
        // One-Tap finds no account, so the Identity sign-in screen opens.
        waitFor { shadowOf(activity).lastIntentSenderRequest != null }
        assertTrue("g_login_failure" in FirebaseAnalytics.getInstance(activity).events)
        val answer = Identity.answer("g-1", "Jo", "jo@mail.test", "not-a-google-token")
        activity.activityResultRegistry.dispatchResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, answer)
        waitFor { answers.isNotEmpty() }
        assertEquals(Triple(400, "google", null), answers[0])
        assertFalse(SessionManager.loggedIn)
    }

    @Test
    fun pairingAndReferralLinksDispatchTheirIntents() {
        val viewModel = ViewModelProvider(activity)[AuthViewModel::class.java]
        val videos = ArrayList<String>()
        ReferralManager.parseUriSegment(Uri.parse("https://moneyreels.test/l/pair-tv7"))
        ReferralManager.launch(activity) { videos += it }
        waitFor { viewModel.state.value != null }
        assertEquals("tv7", (viewModel.state.value as AuthState.Pairing).pairingId)

        // A referral link also carries its pairing id, and names a video.
        ReferralManager.parseUriSegment(Uri.parse("https://moneyreels.test/l/ref-vid2"))
        ReferralManager.launch(activity) { videos += it }
        waitFor { viewModel.state.value is AuthState.Referral }
        val referral = viewModel.state.value as AuthState.Referral
        assertEquals("u43" to "tv8", referral.referralId to referral.pairingId)
        assertEquals(listOf("v2"), videos)
    }

    @Test
    fun withdrawSetupChecksInWithTheServer() {
        SessionManager.setUser(User().apply { id = "user-000123456" })
        SessionManager.setSessionKey("key-12345678")
        var completed = false
        WithdrawSdkInitializer.setSetupCompleteCallback(object : SetupCompleteCallback {
            override fun onLibInitializationCompleted() { completed = true }
            override fun onLibInitializationFailed() {}
        })
        WithdrawSdkInitializer.buildConfig(activity)
        waitFor { completed }
        assertEquals("user-000123456", server.collection("withdrawInits")[0].asJsonObject["userId"].asString)
    }

    @Test
    fun afkTimerRaisesTheAdFlagAfterTheConfiguredPeriod() {
        AfkTimerManager.restartTimer()
        idleFor(59_000)
        assertFalse(AfkTimerManager.getState().value.needToTriggerAd)
        idleFor(3_000)
        assertTrue(AfkTimerManager.getState().value.needToTriggerAd)

        // A period configured later applies from the next restart, which also clears the flag.
        Controller.getInstance().getSharedPreferences("session", 0).edit()
            .putString("userConfig", """{"interstitialTimePeriodInMillis":5000}""").commit()
        AfkTimerManager.restartTimer()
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
        controller.start().resume().visible()
        var coin: View? = null
        var ended = false
        CoinViewBuilder(activity).setCoinValue("+0.05").setOffset(10f, 20f).setContainer(container).setTargetView(target)
            .show(object : CoinViewListener {
                override fun onViewReady(view: View) { coin = view }
                override fun onAnimationEnd() { ended = true }
            })
        assertEquals("+0.05", coin!!.findViewById<TextView>(R.id.tv_coins).text.toString())
        assertEquals(container, coin!!.parent)
        idleFor(2_000)
        assertTrue(ended)
        assertNull(coin!!.parent)
    }

    @Test
    fun surveyApiIsServedByTheBackend() {
        val api = ApiClient.create(SurveyApi::class.java)
        assertEquals(200, api.getSettings().execute().body()?.code)
        assertTrue(api.fetchByUrl(server.baseUrl() + "client/surveys").execute().body()!!.string().contains("\"s1\""))
        assertEquals(200, api.leaveSurvey("1", "s1", LeaveReason("Too long")).execute().code())
        assertEquals("Too long", server.collection("surveyLeaves")[0].asJsonObject["reason"].asString)
    }
}

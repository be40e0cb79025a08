/*
 * Tests the dashboard's offers tab, which sets up the offer wall library when selected and shows
 * its wall inside OfferFragment, and checks how failed setups are handled. start() prepares the
 * backend and the session, then resets SdkInitializer, whose state lives on across tests in the
 * same process. openOffersTab selects the tab through the bottom navigation and then idles the
 * main looper until a condition holds.
 */
package com.lorrolia.moneyreels

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.givvy.offerwall.fragment.OfferWallFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrolia.moneyreels.model.User
import com.lorrolia.moneyreels.ui.activity.DashboardActivity
import com.lorrolia.moneyreels.ui.fragment.OfferFragment
import errors.OfferErrorType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class OfferTabTest {
    private lateinit var server: StandInBackend
    private lateinit var dashboard: DashboardActivity

    @Before
    fun start() {
        server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        SessionManager.setUser(User().apply { id = "user-0123456789" })
        SessionManager.setSessionKey("key-0123456789")
        // a fresh setup: earlier tests of this process may have completed one
        SdkInitializer.setSetupCompleteCallback(object : SetupCompleteCallback {
            override fun onLibInitializationCompleted() {}
            override fun onLibInitializationFailed() {}
        })
        // Sends an API_ERROR through the initializer while only the empty callback is registered,
        // which leaves it not set up.
        SdkInitializer.onInitError(OfferErrorType.API_ERROR)
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.stop()

    /**
     * Looks up the navigation host by DashboardActivity.NAV_HOST_TAG. Its primary navigation
     * fragment is the screen of the current tab.
     */
    private fun host() = dashboard.supportFragmentManager.findFragmentByTag(DashboardActivity.NAV_HOST_TAG) as NavHostFragment

    private fun openOffersTab(until: () -> Boolean) {
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navOffers
        // Makes up to 400 attempts with 25 ms sleeps, roughly ten seconds, before failing with
        // "timed out".
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun offersTabSetsUpTheLibraryAndShowsTheWall() {
        openOffersTab { host().childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.any { it is OfferWallFragment } == true }
        assertEquals(OfferFragment::class.java, host().childFragmentManager.primaryNavigationFragment!!.javaClass)
        // Exactly one info request shows that setup ran only once for the tab.
        assertEquals(1, server.received("/offerwall/info").size)
        assertEquals("user-0123456789", server.received("/offerwall/info")[0]["userId"].asString)
    }

    @Test
    fun aSetupFailureAfterTheScreenIsGoneShowsNoAlert() {
        // A fragment never attached to an activity acts as a screen that is gone. Four failures,
        // one more than three retries, must still show no dialog.
        val gone = OfferFragment()
        repeat(4) { gone.onLibInitializationFailed() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun failedSetupIsRetriedThreeTimesThenTheAlertLeadsBack() {
        // Every info request throws, so each setup attempt fails.
        server.route("/offerwall/info") { throw IllegalStateException("down") }
        openOffersTab { ShadowDialog.getLatestDialog()?.isShowing == true }
        // One first attempt plus three retries gives four info requests before the alert appears.
        assertEquals(4, server.received("/offerwall/info").size)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(dashboard.getString(R.string.error_message_missing_network), alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The alert's positive button navigates back to the video screen, and the initializer
        // stays not initialized.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.videoFragment, host().navController.currentDestination?.id)
        assertFalse(SdkInitializer.isInitialized())
    }
}

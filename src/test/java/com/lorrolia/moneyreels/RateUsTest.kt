/*
 * Tests BottomSheetRateUs shown over the dashboard. It covers the "yes" path to the store, the
 * "no" path that sends feedback to the backend, and the sheet's state while sending. start() shows
 * a fresh sheet whose DataCallback appends every reported string to heard, so tests can assert the
 * order of callbacks. rated() reads the ratedApp flag from the "session" preferences. waitFor
 * advances the main looper in 10 ms steps while a background request finishes. The last test uses
 * the same backend to check GeneralViewModel's ad-click report.
 */
package com.lorrolia.moneyreels

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import backend.StandInBackend
import callback.DataCallback
import com.lorrolia.moneyreels.bottomsheet.BottomSheetRateUs
import com.lorrolia.moneyreels.common.Controller
import com.lorrolia.moneyreels.model.User
import com.lorrolia.moneyreels.ui.activity.DashboardActivity
import com.lorrolia.moneyreels.viewmodel.GeneralViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionManager
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RateUsTest {
    private lateinit var server: StandInBackend
    private lateinit var dashboard: DashboardActivity
    private val heard = ArrayList<String>()
    private lateinit var sheet: BottomSheetRateUs

    @Before
    fun start() {
        server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        SessionManager.setUser(User().apply { id = "u-1" })
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        sheet = BottomSheetRateUs.newInstance(object : DataCallback {
            override fun onData(data: String) { heard += data }
        })
        sheet.show(dashboard.supportFragmentManager, "rateUs")
        idle()
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks a view inside the sheet and runs the main looper, so its effects are visible before
     * the next step.
     */
    private fun click(id: Int) = sheet.requireView().findViewById<View>(id).performClick().also { idle() }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        // Unlike idle(), idleFor also moves the looper clock forward, so delayed posts run. After
        // ten seconds it gives up silently and leaves the assertions to fail.
        while (!done() && System.currentTimeMillis() < until) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
    }

    private fun rated() = Controller.getInstance().getSharedPreferences("session", 0).getBoolean("ratedApp", false)

    @Test
    fun yesLeadsToTheStoreAndMarksTheAppRated() {
        // The first yes only moves the sheet to its next question. It neither marks the app rated
        // nor opens anything.
        click(R.id.btnYes)
        assertFalse(rated())
        click(R.id.btnYes)
        // The second yes opens the store page for the app's package and sets ratedApp.
        assertEquals(Uri.parse("market://details?id=com.lorrolia.moneyreels"), shadowOf(dashboard).nextStartedActivity.data)
        assertTrue(rated())
        // On this path only the dismissal is reported, with no success entry.
        assertEquals(listOf("onDismiss"), heard)
    }

    @Test
    fun noLeadsToFeedbackWhichIsSentAndKept() {
        click(R.id.btnNo)
        sheet.requireView().findViewById<android.widget.EditText>(R.id.edtFeedback).setText("More music please")
        // After no, the yes button sends the typed feedback, and success is reported before the
        // dismissal.
        click(R.id.btnYes)
        waitFor { heard.size == 2 }
        assertEquals(listOf("success", "onDismiss"), heard)
        val kept = server.collection("feedback")[0].asJsonObject
        assertEquals("More music please", kept["message"].asString)
        assertEquals("u-1", kept["userId"].asString)
        assertTrue(rated())
    }

    @Test
    fun emptyFeedbackIsRefusedAndAFailedSendShowsTheAlert() {
        click(R.id.btnNo)
        // With the box empty, the send is refused and the box shows the feedback hint.
        click(R.id.btnYes)
        assertEquals(Controller.getInstance().getString(R.string.txt_give_feedback),
            sheet.requireView().findViewById<android.widget.EditText>(R.id.edtFeedback).hint.toString())
        assertTrue(sheet.isCancelable)

        // While it sends, the loader shows and the sheet can't be cancelled
        val answer = CountDownLatch(1)
        // The route blocks until the latch opens, which keeps the request in flight so the sending
        // state can be observed. Then it fails.
        server.route("/sendFeedback") { answer.await(10, TimeUnit.SECONDS); throw Exception("Try later") }
        sheet.requireView().findViewById<android.widget.EditText>(R.id.edtFeedback).setText("Hello")
        click(R.id.btnYes)
        assertFalse(sheet.isCancelable)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.loaderView).visibility)
        answer.countDown()
        // A failed send shows an alert, makes the sheet cancellable again and hides the loader. It
        // reports nothing, does not mark the app rated and stores no feedback.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        assertTrue(sheet.isCancelable)
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.loaderView).visibility)
        assertTrue(heard.isEmpty() && !rated() && server.collection("feedback").isEmpty)
    }

    @Test
    fun adClickIsReportedWithUserAndPackage() {
        // The report is sent in the background and lands in the backend's adClicks collection.
        GeneralViewModel().userClickOnAd()
        waitFor { server.collection("adClicks").size() == 1 }
        val kept = server.collection("adClicks")[0].asJsonObject
        assertEquals("u-1", kept["userId"].asString)
        assertEquals("com.lorrolia.moneyreels", kept["packageName"].asString)
    }
}

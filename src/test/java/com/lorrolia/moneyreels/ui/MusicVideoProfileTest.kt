/*
 * Robolectric tests for the music video profile screen, which is opened by navigating the
 * dashboard to it with a video as the argument. Before each test the local backend starts, the
 * base URL property points at it and the playlist is set to an empty list. openProfile then drains
 * the main looper until the caller's condition holds or 10 s pass. It does not assert on timeout,
 * so each test checks the outcome itself.
 */
package com.lorrolia.moneyreels.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.model.MediaObject
import com.lorrolia.moneyreels.player.PlaybackNotifier
import com.lorrolia.moneyreels.ui.activity.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MusicVideoProfileTest {
    private lateinit var server: StandInBackend

    @Before
    fun start() {
        server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        // An empty list rather than null, so the screen starts with a playlist that has no items.
        PlaybackNotifier.setPlaylist(arrayListOf())
    }

    @After
    fun stop() = server.stop()

    /**
     * The do-while drains the looper at least once; the loop has no sleep, so it spins until done
     * holds or the deadline passes.
     */
    private fun openProfile(video: MediaObject, done: (DashboardActivity) -> Boolean): DashboardActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val host = dashboard.supportFragmentManager.findFragmentByTag(DashboardActivity.NAV_HOST_TAG) as NavHostFragment
        // The screen reads its video from the "video" argument.
        host.navController.navigate(R.id.musicVideoProfileFragment, bundleOf("video" to video))
        val until = System.currentTimeMillis() + 10_000
        do shadowOf(Looper.getMainLooper()).idle() while (!done(dashboard) && System.currentTimeMillis() < until)
        return dashboard
    }

    @Test
    fun profileListsTheTracksVideosAndOpensTheTappedOne() {
        val grid = { d: DashboardActivity -> d.findViewById<RecyclerView>(R.id.rvListing) }
        // Waits until at least two tiles are attached to the grid.
        val dashboard = openProfile(MediaObject("v1", musicId = "m1", musicName = "Sunrise Beat")) { grid(it).childCount >= 2 }
        assertEquals("Sunrise Beat", dashboard.findViewById<TextView>(R.id.txtMusicName).text.toString())
        // The server lists these two videos for music m1, in this order.
        assertEquals(listOf("Morning run by the sea", "Skateboard trick, take 12"),
            (0..1).map { (grid(dashboard).getChildAt(it) as TextView).text.toString() })

        // Tapping the second tile should start playback there, with the grid's videos as the
        // playlist.
        grid(dashboard).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The playlist becomes the grid's videos, ids v1 and v3.
        assertEquals(listOf("v1", "v3"), PlaybackNotifier.getPlaylist()?.map { it.id })
        assertEquals("Skateboard trick, take 12", dashboard.findViewById<TextView>(R.id.txtDescription).text.toString())
    }

    @Test
    fun aFailedFirstLoadShowsTheEmptyViewAndAnAlert() {
        // Stopping the server first makes the very first load fail.
        server.stop()
        val dashboard = openProfile(MediaObject("v1", musicId = "m1")) { ShadowDialog.getLatestDialog() != null }
        val alert = ShadowDialog.getLatestDialog()
        assertEquals(dashboard.getString(R.string.error_message_missing_network),
            alert.findViewById<TextView>(android.R.id.message).text.toString())
        // With nothing loaded, the empty-state layout is shown behind the alert.
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.layoutDefaultView).visibility)
    }
}

package com.lorrolia.moneyreels

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.lorrolia.moneyreels.player.PlaybackNotifier
import com.lorrolia.moneyreels.ui.activity.DashboardActivity
import com.lorrolia.moneyreels.ui.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StandInBackend

    @Before
    fun start() {
        server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        PlaybackNotifier.setPlaylist(null)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun launcherOpensTheDashboardWithTheFeedsFirstVideo() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        val description = dashboard.findViewById<TextView>(R.id.txtDescription)
        val until = System.currentTimeMillis() + 10_000
        while (description.text.isEmpty() && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Morning run by the sea", description.text.toString())
        assertEquals(1, server.received("/getVideos").size)

        // With a playlist, a video page shows the media at its position, without asking the server again
        val host = dashboard.supportFragmentManager.findFragmentByTag(DashboardActivity.NAV_HOST_TAG) as NavHostFragment
        host.navController.navigate(R.id.videoFragment, bundleOf("position" to 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Three-minute pasta", dashboard.findViewById<TextView>(R.id.txtDescription).text.toString())
        assertEquals(1, server.received("/getVideos").size)
    }
}

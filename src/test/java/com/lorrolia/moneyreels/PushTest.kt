/*
 * Tests FirebaseNotificationService in two parts. Data messages become notifications only for a
 * logged-in user. A new token is posted to the backend together with device and language fields.
 * shown reads every notification posted to the app's NotificationManager through its Robolectric
 * shadow. The token tests start their own backend and wait by polling, since the upload runs off
 * the test thread.
 */
package com.lorrolia.moneyreels

import android.app.NotificationManager
import android.content.Context
import backend.StandInBackend
import com.google.firebase.messaging.RemoteMessage
import com.lorrolia.moneyreels.notification.firebase.FirebaseNotificationService
import com.lorrolia.moneyreels.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
    private val shown get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Builds a data-only message. With no pairs, the message carries empty data.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun dataPushesShowANotificationToALoggedInUser() {
        SessionManager.loggedIn = true
        push("title" to "Bonus", "body" to "Coins are waiting", "type" to "general")
        val general = shown.single()
        assertEquals("Bonus", general.extras.getString("android.title"))
        // The notification's tap intent starts SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(general.contentIntent).savedIntent.component?.className)
        push("title" to "Other", "body" to "Text", "type" to "video")
        assertEquals(2, shown.size)
        // A message without title, body or type posts nothing, so the count stays at two.
        push()
        assertEquals(2, shown.size)
    }

    @Test
    fun loggedOutUsersGetNothing() {
        // loggedIn is never set in this test, so the service must ignore the message.
        push("title" to "Bonus", "body" to "Coins are waiting", "type" to "general")
        assertTrue(shown.isEmpty())
    }

    @Test
    fun aNewTokenIsSentWithDeviceAndLanguage() {
        val server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        service.onNewToken("token-1")
        val until = System.currentTimeMillis() + 10_000
        // Polls for the stored token for up to ten seconds.
        while (server.collection("fcmTokens").isEmpty && System.currentTimeMillis() < until) Thread.sleep(10)
        Thread.sleep(300) // lets the answer reach the app before the server stops
        server.stop()
        val kept = server.collection("fcmTokens")[0].asJsonObject
        assertEquals("token-1", kept["notificationToken"].asString)
        assertTrue(kept["deviceId"].asString.isNotEmpty())
        // The language field holds a language name rather than a code.
        assertEquals("English", kept["language"].asString)
    }

    @Test
    fun aFailedUploadIsHandedBackNotThrown() {
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Collects any exception that reaches a thread's uncaught handler, so an error escaping
        // the failed upload would show up in uncaught.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        val server = StandInBackend.start(0)
        server.route("/setFcmToken") { throw IllegalStateException("Token store is down") }
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        service.onNewToken("token-2")
        val until = System.currentTimeMillis() + 10_000
        while (server.received("/setFcmToken").isEmpty() && System.currentTimeMillis() < until) Thread.sleep(10)
        Thread.sleep(500) // lets the error answer reach the app
        server.stop()
        // The previous handler is restored before the assertions, so a failing assertion cannot
        // leave the collector installed.
        Thread.setDefaultUncaughtExceptionHandler(previous)
        // The upload is attempted exactly once and not retried.
        assertEquals(1, server.received("/setFcmToken").size)
        assertTrue(uncaught.toString(), uncaught.isEmpty())
    }
}

/*
 * Walks the app from launch to the dashboard under Robolectric with native graphics, so the
 * dashboard can be drawn to a bitmap. Each screen is built from the intent the previous one
 * started: splash, then sign-in, then dashboard. The sign-in result is answered directly through
 * the activity result registry, using an identity derived from the account string. The backend
 * also serves the certificate URL that sign-in checks against. idleUntil polls the main looper for
 * up to 30 seconds and returns whether or not its condition held.
 */
package com.lorrolia.moneyreels

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.StandInBackend
import com.google.android.gms.auth.api.identity.Identity
import com.lorrolia.moneyreels.authentication.AuthActivity
import com.lorrolia.moneyreels.ui.activity.DashboardActivity
import com.lorrolia.moneyreels.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README start command: runs the launcher with the stand-in backend, signs in with Google on the sign-in screen as
 * the account of the system property start.account (an email), and saves the dashboard to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun start() {
        val server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
        // Certificate lookups also go to the local backend, so the sign-in answer can be checked
        // without outside access.
        System.setProperty("moneyreels.googleCertsUrl", server.baseUrl() + "oauth2/v1/certs")
        val email = System.getProperty("start.account") ?: "jo@mail.test"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        auth.findViewById<View>(R.id.btnGoogle).performClick()
        idleUntil { shadowOf(auth).lastIntentSenderRequest != null }
        // The id passed is the account string's hash code as an unsigned decimal, and the display
        // name is the part before "@". The same account therefore always maps to the same id.
        auth.activityResultRegistry.dispatchResult(shadowOf(auth).lastIntentSenderRequest.requestCode, Activity.RESULT_OK,
            Identity.answer(Integer.toUnsignedString(email.hashCode()), email.substringBefore("@"), email, null))
        idleUntil { auth.isFinishing }
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
        // Waits until the description text is filled, which shows the dashboard has loaded its
        // data before the capture.
        idleUntil { activity.findViewById<TextView>(R.id.txtDescription).text.isNotEmpty() }
        val view = activity.window.decorView
        // The bitmap takes the decor view's size, so this relies on the window already having been
        // laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates target/screens if it is missing before the PNG is written.
        val file = File("target/screens/start.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop()
        println("Signed in as $email, user ${session.SessionManager.getUser()?.id}")
        println("Screenshot: ${file.absolutePath}")
    }
}

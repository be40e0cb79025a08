package com.lorrolia.moneyreels.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorrolia.moneyreels.authentication.AuthActivity
import session.SessionManager

/** The launcher: opens the dashboard for a stored user, else the sign-in screen with the launch's link. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SessionManager.getUser() != null) {
            startActivity(Intent(this, DashboardActivity::class.java))
        } else {
            // Passes the launch's data URI on, so the sign-in screen can use it.
            startActivity(Intent(this, AuthActivity::class.java).setData(intent.data))
        }
        // Finished, so Back does not return here.
        finish()
    }
}

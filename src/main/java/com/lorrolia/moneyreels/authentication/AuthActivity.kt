/*
 * Runs sign-in. The buttons start Google one-tap or Facebook login, and AuthManager reports the
 * outcome through onAuthCallbackListeners. A 200 status passes the returned User to the view
 * model's SignIn intent. When the backend reply carries a user, that user and the session key are
 * stored in SessionManager and the dashboard replaces this screen; otherwise an alert shows the
 * error. A deep link's data is handed to ReferralManager when the screen is created.
 */
package com.lorrolia.moneyreels.authentication

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.facebook.login.LoginManager
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.BaseActivity
import com.lorrolia.moneyreels.common.Controller
import com.lorrolia.moneyreels.model.User
import com.lorrolia.moneyreels.network.client.ResponseHandler
import com.lorrolia.moneyreels.ui.activity.DashboardActivity
import session.SessionManager
import unnamed.AuthManager
import unnamed.ReferralManager

/** The sign-in screen: Google or Facebook, then the backend's session; a link's referral or pairing goes with the sign-up. */
class AuthActivity : BaseActivity(), AuthManager.AuthCallbackListener {
    /**
     * Lazy, so the view model is first built when a callback needs it, using the Controller
     * application instance for the AndroidViewModelFactory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(Controller.getInstance()))[AuthViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // Registered before the buttons are wired, so a login started from them always has a
        // listener.
        AuthManager.init(this).setAuthCallbackListener(this)
        intent.data?.let {
            ReferralManager.parseUriSegment(it)
            ReferralManager.launch(this) {}
        }
        findViewById<View>(R.id.btnGoogle).setOnClickListener { AuthManager.startOneTapSignIn() }
        findViewById<View>(R.id.btnFacebook).setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded so AuthManager can complete a login flow it started.
        AuthManager.onActivityResult(requestCode, resultCode, data)
    }

    // Google answers on a background thread
    override fun onAuthCallbackListeners(status: Int, authType: String, obj: Any?) = runOnUiThread {
        // Any status other than 200 shows the generic login message, whatever obj holds.
        if (status != 200) return@runOnUiThread showLoginError(null)
        showProgressBar()
        // obj is cast to User, so a 200 status must come with a User.
        viewModel.dispatchIntent(AuthIntents.SignIn(obj as User) { result ->
            hideProgressBar()
            val data = result.getOrNull()?.data
            if (data?.user == null) {
                // The message comes from ResponseHandler on an exception, else from the reply's
                // message, else the generic err_login text; a reply without a user but with the
                // message "Blocked" shows "Blocked".
                showLoginError(result.exceptionOrNull()?.let(ResponseHandler::handleErrorResponse) ?: result.getOrNull()?.message)
            } else {
                SessionManager.setUser(data.user)
                SessionManager.setSessionKey(data.sessionKey)
                startActivity(Intent(this, DashboardActivity::class.java))
                // Finishing removes sign-in from the back stack, so Back from the dashboard
                // doesn't return here.
                finish()
            }
        })
    }

    private fun showLoginError(message: String?) =
        showAlertMessage(title = getString(R.string.app_name), message = message ?: getString(R.string.err_login))
}

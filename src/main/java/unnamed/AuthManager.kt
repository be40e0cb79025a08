package unnamed

import android.app.PendingIntent
import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import com.lorrolia.moneyreels.dialog.DialogHelper
import com.lorrolia.moneyreels.model.User
import com.lorrolia.moneyreels.utility.AppLogger
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.tapjoy.sdk.R

object AuthManager {

    private lateinit var activity: AppCompatActivity
    private var oneTapLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    // Verifies a Google ID token and builds a user from its claims
    private suspend fun getUserDataFromAuth(
        token: String
    ): Result<User> {

        val httpTransport = NetHttpTransport.Builder().build()

        // Accepts only tokens whose audience is the listed client ID and whose issuer matches the
        // value set below.
        val verifier = com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier.Builder(
            httpTransport,
            GsonFactory()
        )
            .setAudience(
                listOf(
                    "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
                )
            )
            .setIssuer("https://accounts.google.com")
            .build()

        try {
            // verify returns null for an invalid token, so reading payload then throws and the
            // catch turns it into a failure.
            val idToken: com.google.api.client.googleapis.auth.oauth2.GoogleIdToken =
                verifier.verify(token)
            val payload: com.google.api.client.googleapis.auth.oauth2.GoogleIdToken.Payload =
                idToken.payload

            val accessToken: String = payload.subject

            // A missing email claim throws on this non-null assignment and also ends as a failure.
            val email: String = payload.email

            // Absent name and picture claims become empty strings; a non-string value throws
            // ClassCastException, caught below.
            val name: String = if (payload["name"] != null)
                payload["name"] as String
            else ""

            val image: String =
                if (payload["picture"] != null)
                    payload["picture"] as String
                else ""

            return Result.success(User().apply {
                this.name = name
                this.email = email
                this.externalUserID = accessToken
                this.loginType = "google"
                this.externalAuthToken = token
                this.image = image
            })
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    private suspend fun getUserDetailFromAccount(
        account: GoogleSignInAccount
    ): Result<User> {
        try {
            return Result.success(User().apply {
                this.name = account.displayName
                this.email = account.email
                this.externalUserID = account.id
                this.loginType = "google"
                this.externalAuthToken = account.idToken
                // String templating turns a missing photo URL into the text "null", not an empty
                // string.
                this.image = "${account.photoUrl}"
            })
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    private suspend fun SignInCredentialSuspend(credential: SignInCredential) {
        AppLogger.log(
            "name",
            "${credential.displayName}"
        )

        // Throws NullPointerException if the credential has no Google ID token; nothing here
        // catches it.
        handleGoogleIdToken(credential.googleIdToken!!)
    }

    private suspend fun OldGoogleLoginSuspend(account: GoogleSignInAccount) {
        AppLogger.log("name", "${account.displayName}")
        handleGoogleAccount(account)
    }

    private suspend fun OldGoogleSignInSuspend(account: GoogleSignInAccount) {
        AppLogger.log("name", "${account.displayName}")
        handleGoogleAccount(account)
    }

    // fb custom callback
    class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            handleFacebookLoginResult(result)
        }

        override fun onCancel() {
            AppLogger.log("cancelled", "checkout facebook app credentials")
        }

        override fun onError(error: FacebookException) {
            // Needs activity assigned beforehand; reading the lateinit property unset throws
            // UninitializedPropertyAccessException.
            DialogHelper.getInstance().setTitle(activity.getString(com.lorrolia.moneyreels.R.string.err_login))
                .setMessage(error.message)
                .setPositiveButtonText(activity.getString(R.string.ok)).setListeners(null)
                .show(activity)
        }
    }

    /**
     * Function objects, so they can be passed wherever a result callback of this type is expected.
     */
    object OneTapSignInLauncher : (BeginSignInResult) -> Unit {
        override fun invoke(it: BeginSignInResult) {
            this.launchOneTap(it)
        }

        fun launchOneTap(result: BeginSignInResult) {
            try {
                val intentSenderRequest =
                    IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                // Does nothing when no launcher has been registered.
                oneTapLauncher?.launch(intentSenderRequest)
            } catch (e: IntentSender.SendIntentException) {
                AppLogger.log("Google Auth", "Couldn't start One Tap UI: ${e.localizedMessage}")
            }
        }
    }

    object PendingIntentLauncher : (PendingIntent) -> Unit {
        override fun invoke(it: PendingIntent) {
            this.launchPendingIntent(it)
        }

        fun launchPendingIntent(result: PendingIntent) {
            try {
                val intentSenderRequest =
                    IntentSenderRequest.Builder(result.intentSender).build()
                oneTapLauncher?.launch(intentSenderRequest)
            } catch (e: IntentSender.SendIntentException) {
                AppLogger.log("Google Auth", "Google Sign-in failed")
            }
        }
    }
}

/*
 * Coordinates Facebook and Google sign-in for one activity. Each outcome goes to a listener as
 * status 200 with a User, or 400 with null, tagged "facebook" or "google". init must run first: it
 * stores the activity, wires the Facebook callback manager, builds the One Tap and legacy Google
 * clients, and adds a lifecycle observer that owns the result launchers. Google sign-in falls back
 * in a chain: One Tap, then the Identity sign-in intent, then legacy GoogleSignIn. Each success
 * ends in handleGoogleIdToken or handleGoogleAccount on a coroutine, which also sets
 * SessionManager.loggedIn.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.internal.ImageRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.api.client.googleapis.auth.oauth2.GoogleOAuthConstants
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.BetterActivityResult
import com.lorrolia.moneyreels.dialog.DialogHelper
import com.lorrolia.moneyreels.model.User
import com.lorrolia.moneyreels.utility.AppLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.SessionManager

object AuthManager : CoroutineScope {

    /**
     * Set only by init; any method that touches it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Non-null only between the activity's ON_CREATE and ON_DESTROY; launches use ?. so a launch
     * outside that window does nothing.
     */
    private var oneTapLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    private var authCallbackListener: AuthCallbackListener? = null

    /**
     * signInRequest drives the One Tap attempt, signInRequestIdentity the Identity sign-in intent
     * fallback; both are built in initGoogleOneTap.
     */
    private lateinit var signInRequest: BeginSignInRequest
    private lateinit var signInRequestIdentity: GetSignInIntentRequest

    @SuppressLint("StaticFieldLeak")
    private var googleSignInClient: GoogleSignInClient? = null

    /********* Coroutines **********/
    private var job: Job = Job()
    /**
     * Every launch in this object runs on Dispatchers.IO under the one shared job, so Google
     * results reach the listener on a background thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /********* Facebook **********/
    private lateinit var callbackManager: CallbackManager
    private lateinit var fbLoginManager: LoginManager

    /********* Google **********/
    private lateinit var oneTapClient: SignInClient

    /********* Result launchers **********/
    private var googleLauncher: BetterActivityResult<Intent, ActivityResult>? = null

    // Verifies a Google ID token and builds a user from its claims
    private suspend fun getUserDataFromAuth(
        token: String
    ): Result<User> {

        // A new transport and verifier are built on each call.
        val httpTransport = NetHttpTransport.Builder().build()

        val verifier = com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier.Builder(
            httpTransport,
            GsonFactory()
        )
            .setAudience(
                listOf(
                    "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
                )
            )
            .setIssuer("https://accounts.google.com")
            // Google's public keys, or those of the system property moneyreels.googleCertsUrl
            .setPublicCertsEncodedUrl(System.getProperty("moneyreels.googleCertsUrl") ?: GoogleOAuthConstants.DEFAULT_PUBLIC_CERTS_ENCODED_URL)
            .build()

        try {
            // verify returns null for a token that fails the checks; the non-null declaration then
            // throws, and the catch turns this, like a cert download error, into a failure Result.
            val idToken: com.google.api.client.googleapis.auth.oauth2.GoogleIdToken =
                verifier.verify(token)
            val payload: com.google.api.client.googleapis.auth.oauth2.GoogleIdToken.Payload =
                idToken.payload

            // The subject claim, the account's id, is what ends up in externalUserID.
            val accessToken: String = payload.subject

            // A token without an email claim makes this non-null assignment throw, so the whole
            // call fails.
            val email: String = payload.email

            // name and picture are optional claims and default to "".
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
                // The raw ID token is kept as externalAuthToken.
                this.externalAuthToken = token
                this.image = image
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

        // handleOneTapResult only launches this after checking googleIdToken is non-null, which
        // the !! relies on.
        handleGoogleIdToken(credential.googleIdToken!!)
    }

    /**
     * Called for an account already cached on the device, without showing the sign-in UI.
     */
    private suspend fun OldGoogleLoginSuspend(account: GoogleSignInAccount) {
        AppLogger.log("name", "${account.displayName}")
        handleGoogleAccount(account)
    }

    /**
     * Called with the account returned by the legacy sign-in screen.
     */
    private suspend fun OldGoogleSignInSuspend(account: GoogleSignInAccount) {
        AppLogger.log("name", "${account.displayName}")
        handleGoogleAccount(account)
    }

    // fb custom callback
    class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            handleFacebookLoginResult(result)
        }

        /**
         * Only logs; the listener gets no callback on cancel.
         */
        override fun onCancel() {
            AppLogger.log("cancelled", "checkout facebook app credentials")
        }

        /**
         * The analytics event is sent only when a message exists; the 400 callback and the error
         * dialog happen every time.
         */
        override fun onError(error: FacebookException) {
            error.localizedMessage?.let {
                val bundle = Bundle().apply {
                    putString("value", error.localizedMessage)
                }

                FirebaseAnalytics.getInstance(activity).logEvent( "fb_login_failure" , bundle)
                AppLogger.log("Facebook Auth", it)
            }

            authCallbackListener?.onAuthCallbackListeners(400, "facebook", null)
            DialogHelper.getInstance().setTitle(activity.getString(com.lorrolia.moneyreels.R.string.err_login))
                .setMessage(error.message)
                .setPositiveButtonText(activity.getString(R.string.ok)).setListeners(null)
                .show(activity)
        }
    }

    /**
     * Used as the success listener of beginSignIn; it starts the returned PendingIntent through
     * oneTapLauncher, so handleOneTapResult parses the result.
     */
    object OneTapSignInLauncher : (BeginSignInResult) -> Unit {
        override fun invoke(it: BeginSignInResult) {
            this.launchOneTap(it)
        }

        fun launchOneTap(result: BeginSignInResult) {
            try {
                val intentSenderRequest =
                    IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                oneTapLauncher?.launch(intentSenderRequest)
            } catch (e: IntentSender.SendIntentException) {
                AppLogger.log("Google Auth", "Couldn't start One Tap UI: ${e.localizedMessage}")
            }
        }
    }

    /**
     * The Identity fallback intent goes through the same oneTapLauncher, so its result is also
     * parsed by handleOneTapResult.
     */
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

    /********* Facebook Implementation **********/
    private fun initFacebookCallbacks() {
        // callbackManager only gets results if the activity forwards them through onActivityResult
        // below.
        callbackManager = CallbackManager.Factory.create()
        fbLoginManager = LoginManager.getInstance()
        fbLoginManager.registerCallback(callbackManager, FacebookLoginCallback())
    }

    private fun handleFacebookLoginResult(result: LoginResult) {
        // A successful login is completed by a Graph "me" request; the callback reports the user.
        val request = GraphRequest.newMeRequest(result.accessToken
        ) { jsonObject, graphResponse ->
            if (graphResponse != null) {

                // Each absent field becomes "", so a user can be reported with empty email or
                // name.
                val email =
                    if (graphResponse.jsonObject?.has("email") == true) graphResponse.jsonObject?.getString("email") ?: "" else ""
                val firstName =
                    if (graphResponse.jsonObject?.has("first_name") == true) graphResponse.jsonObject?.getString("first_name") ?: "" else ""
                val lastName =
                    if (graphResponse.jsonObject?.has("last_name") == true) graphResponse.jsonObject?.getString("last_name") ?: "" else ""

                val user = User()
                // For example "Ana" and "Lee" give "Ana_Lee"; a missing last name gives "Ana_".
                user.name = "${firstName}_${lastName}"
                user.externalUserID = result.accessToken.userId
                user.email = email

                val token = AccessToken.getCurrentAccessToken()
                user.externalAuthToken = token?.token

                user.loginType = "facebook"

                val profile = Profile.getCurrentProfile()
                if (profile != null) {
                    // A 512 x 512 picture URI is added only when a current Profile is available.
                    val imageURL = ImageRequest.getProfilePictureUri(profile.id, 512, 512, result.accessToken.token)
                    user.image = imageURL.toString()
                }

                // User details fetch success
                SessionManager.loggedIn = true
                authCallbackListener?.onAuthCallbackListeners( 200 , "facebook" , user)
            } else {
                // Fail
                authCallbackListener?.onAuthCallbackListeners(400, "facebook", null)
            }
        }

        val parameters = Bundle()

        // Only these fields are requested, matching those read in the callback above.
        parameters.putString("fields", "id,email,first_name,last_name")
        request.parameters = parameters
        request.executeAsync()
    }

    /********* Google One Tap Implementation **********/

    private fun initGoogleOneTap() {
        oneTapClient = Identity.getSignInClient(activity)
        // With filterByAuthorizedAccounts false, every Google account on the device is offered;
        // auto-select lets a single returning account sign in without a tap.
        signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions( BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setFilterByAuthorizedAccounts(false)
                .build()
            )
            .setAutoSelectEnabled(true)
            .build()

        signInRequestIdentity = GetSignInIntentRequest.builder()
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
    }

    private fun registerOneTapLauncher() {
        // Results from both OneTapSignInLauncher and PendingIntentLauncher arrive here.
        oneTapLauncher = activity.registerForActivityResult( ActivityResultContracts.StartIntentSenderForResult()) { it: ActivityResult ->
                handleOneTapResult(it)
        }
    }

    private fun handleOneTapResult(result: ActivityResult) {
        try {

            // Throws ApiException when the UI was closed or failed. A credential without an ID
            // token produces no callback.
            val credential = oneTapClient.getSignInCredentialFromIntent(result.data)
            credential?.let {
                if (it.googleIdToken != null) {
                    launch {
                        SignInCredentialSuspend(it)
                    }
                }
            }
        } catch (e: ApiException) {
            AppLogger.log("StatusCode" , e.statusCode.toString())

            // Only CANCELED and NETWORK_ERROR notify the listener; other status codes are just
            // logged.
            when (e.statusCode) {
                CommonStatusCodes.CANCELED -> {
                    // noinspection ConstantConditions
                    AppLogger.log("Google Auth" , "One-tap dialog was closed.")
                    authCallbackListener?.onAuthCallbackListeners( 400, "google", null )
                }
                CommonStatusCodes.NETWORK_ERROR -> {
                    // noinspection ConstantConditions
                    AppLogger.log("Google Auth" , "One-tap encountered a network error.")
                    authCallbackListener?.onAuthCallbackListeners( 400, "google", null )
                }
            }

        }
    }

    // Trigger this method to initiate one-tap sign-in
    fun startOneTapSignIn() {
        // Public entry point for Google sign-in. The listeners are tied to the activity, and a
        // failure starts the Identity fallback.
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity, OneTapSignInLauncher)
            .addOnFailureListener(activity) { e ->
                onOneTapFailure(e)
            }
    }

    private fun onOneTapFailure(e: Exception) {

        e.localizedMessage?.let {
            val bundle = Bundle().apply {
                putString("value", e.localizedMessage)
            }

            FirebaseAnalytics.getInstance(activity).logEvent( "g_login_failure" , bundle)
            AppLogger.log("Google Auth", it)
        }

        // Second step of the fallback chain.
        launchSignInIntent()
    }
    /********* Old Google Sign In Implementation **********/

    private fun initGoogleSignInClient() {
        // The legacy client asks for an ID token and the email so getUserDetailFromAccount can
        // fill the user.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(activity, gso)
    }

    // Start the Google Sign-In process using the legacy method
    private fun startGoogleSignIn() {
        // A cached account skips the UI and goes straight to handleGoogleAccount, without the
        // idToken check done in registerGoogleLauncher.
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null) {
            launch {
                OldGoogleLoginSuspend(account)
            }
        } else {
            val intent = googleSignInClient?.signInIntent
            googleLauncher?.launch(intent)
        }
    }

    private fun registerGoogleLauncher() {
        // Results other than RESULT_OK are ignored and the listener is not called; an account
        // without an ID token is also dropped.
        googleLauncher = BetterActivityResult.registerForActivityResult( activity, ActivityResultContracts.StartActivityForResult()) {

            if (it.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
                try {
                    val account = task.getResult( ApiException::class.java )

                    if (account?.idToken != null) {
                        launch {
                            OldGoogleSignInSuspend(account)
                        }
                    }
                } catch (e: ApiException) {
                    AppLogger.log("StatusCode" , e.statusCode.toString())
                    AppLogger.log("Google Auth", "signInResult:failed code=" + e.statusCode)
                }
            }
        }
    }

    /********* Google Sign-In [Identity] Process **********/
    private fun launchSignInIntent() {
        // A fresh client is fetched on every call, and these listeners are not tied to the
        // activity.
        Identity.getSignInClient(activity)
            .getSignInIntent( signInRequestIdentity )
            .addOnSuccessListener(PendingIntentLauncher)
            .addOnFailureListener { e ->
                onSignInIntentFailure(e)
            }
    }

    private fun onSignInIntentFailure(e: Exception) {

        e.localizedMessage?.let {
            val bundle = Bundle().apply {
                putString("value", e.localizedMessage)
            }

            FirebaseAnalytics.getInstance(activity).logEvent( "g_login_failure" , bundle)
            AppLogger.log("Google Auth", it)
        }

        // Last step of the fallback chain.
        startGoogleSignIn()
    }

    /********* Fetching User details from Google Account **********/
    private suspend fun getUserDetailFromAccount(account: GoogleSignInAccount): Result<User> {
        // Null account fields become "", except externalAuthToken, which may stay null; any
        // exception becomes a failure Result.
        return withContext(Dispatchers.IO) {
            runCatching {
                val user = User()
                user.name = account.displayName ?: ""
                user.externalUserID = account.id ?: ""
                user.email = account.email ?: ""
                user.externalAuthToken = account.idToken
                user.loginType = "google"
                account.photoUrl?.let { user.image = it.toString() }
                user
            }
        }
    }

    private suspend fun handleGoogleAccount(account: GoogleSignInAccount) {
        val result = getUserDetailFromAccount(account)
        // A failed Result, like a successful one holding null, is reported as 400.
        result?.let {
            if (it.isSuccess) {
                val user = it.getOrNull()
                if (user != null) {
                    // User details fetch success
                    SessionManager.loggedIn = true
                    authCallbackListener?.onAuthCallbackListeners(200, "google", user)
                } else {
                    // Fail
                    authCallbackListener?.onAuthCallbackListeners(400, "google", null)
                }
            } else authCallbackListener?.onAuthCallbackListeners(400, "google", null)
        }
    }

    /**
     * Same reporting as handleGoogleAccount, but the user comes from verifying the raw ID token.
     */
    private suspend fun handleGoogleIdToken(account: String) {
        val result = getUserDataFromAuth(account)

        result?.let {
            if (it.isSuccess) {
                val user = result.getOrNull()
                if (user != null) {
                    // User details fetch success
                    SessionManager.loggedIn = true
                    authCallbackListener?.onAuthCallbackListeners(200, "google", user)
                } else {
                    // Fail
                    authCallbackListener?.onAuthCallbackListeners(400, "google", null)
                }
            } else authCallbackListener?.onAuthCallbackListeners(400, "google", null)
        }
    }

    /********* Lifecycle Methods **********/
    private fun registerLifecycleObserver() {
        // A lifecycle replays missed events to a new observer, so ON_CREATE is still delivered
        // when init runs after onCreate. Result launchers must still be registered before the
        // activity is STARTED.
        activity.lifecycle.addObserver( lifecycleObserver )
    }

    private val lifecycleObserver = LifecycleEventObserver {
        owner, event ->

        when ( event ) {
            Lifecycle.Event.ON_CREATE -> {
                registerOneTapLauncher()
                registerGoogleLauncher()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Only the launchers are dropped; the activity field keeps the destroyed activity
                // until the next init.
                oneTapLauncher = null
                googleLauncher = null
            }

            else -> {}
        }
    }

    /*********
     * Public Methods
     **********/
    fun init(activity: AppCompatActivity): AuthManager {
        // The activity is stored first because every following init step reads it.
        this.activity = activity
        this.initFacebookCallbacks()
        this.initGoogleOneTap()
        this.initGoogleSignInClient()
        this.registerLifecycleObserver()

        return this
    }

    /**
     * A null listener is ignored and the previous one stays, so a listener cannot be cleared this
     * way.
     */
    fun setAuthCallbackListener(listener: AuthCallbackListener?): AuthManager {
        if (listener != null) {
            this.authCallbackListener = listener
        }

        return this
    }

    /**
     * The activity must call this from its own onActivityResult, or Facebook login never reaches
     * FacebookLoginCallback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /***********
     * Interfaces
     ***********/
    interface AuthCallbackListener {
        // AuthType:  facebook | google
        fun onAuthCallbackListeners(status: Int , authType: String , obj: Any?)
    }
}

package unnamed

import androidx.appcompat.app.AppCompatActivity
import app.callback.AdEventListener
import com.lorrolia.moneyreels.network.encrypt.TimeStampManager
import com.lorrolia.moneyreels.utility.AppLogger
import com.lorrolia.moneyreels.R
import errors.OfferErrorType
import app.offerwall.OfferWallLib
import session.AppConfigHolder
import session.SessionManager
import setup.SetupCompleteCallback

/**
 * Wires and initializes the offerwall SDK.
 *
 * Lifecycle:
 *  1. [buildConfig] — constructs the [OfferWallLib.Builder] from the current
 *     activity and session, builds it and registers this object as the
 *     library's init callback.
 *  2. [onInitSuccess] / [onInitError] — callbacks fired by the library once
 *     initialization finishes (or fails). We forward the result to our own
 *     [callback] (set via [setSetupCompleteCallback]).
 */
object SdkInitializer : AdEventListener {

    /**
     * False until the library reports success; a later failure report sets it back to false.
     */
    private var initialized = false

    /**
     * Called by the library when initialization succeeds.
     * Sets the [initialized] flag and notifies the registered [callback].
     */
    override fun onInitSuccess() {
        initialized = true
        // With no callback registered yet, the outcome is kept only in the initialized flag.
        callback?.onLibInitializationCompleted()
    }

    /**
     * Called by the library when initialization fails.
     * Marks the SDK as not initialized and notifies the [callback].
     *
     * @param errorType the error reported by the library.
     */
    override fun onInitError(errorType: OfferErrorType) {
        initialized = false
        callback?.onLibInitializationFailed()
    }

    /**
     * Builds the offerwall configuration for the given [context].
     *
     * Collects the current user's ID, name, referral code, package name, version,
     * language settings, and timestamps from [SessionManager] and [TimeStampManager],
     * then wires all data providers into the [OfferWallLib.Builder].
     *
     * The referral code is assembled from masked portions of the session key
     * and the user's ID.
     *
     * @param context the activity that will own the offerwall UI.
     * @return the [OfferWallLib.Builder] returned by [OfferWallLib.Builder.build].
     */
    fun buildConfig(context: AppCompatActivity): OfferWallLib.Builder {
        val userId = SessionManager.getUser()?.id ?: ""
        val userName = SessionManager.getUser()?.name ?: ""
        // Takes the five characters at indices 3 to 7. A null key, or one shorter than 8
        // characters, leaves maskedClk null.
        val maskedClk = SessionManager.getSessionKey()?.takeIf { it.length >= 8 }?.substring(3, 8)
            ?.let { AppLogger.mask(it, 4) }
        // Takes the six characters at indices 5 to 10. No current user, or an id shorter than 11
        // characters, leaves maskedId null.
        val maskedId = (SessionManager.getUser()?.id?.takeIf { it.length >= 11 }?.subSequence(5, 11) as String?)
            ?.let { AppLogger.mask(it, 5) }
        // Without both parts the referral code stays empty.
        val referralCode = if (maskedClk != null && maskedId != null) maskedClk + maskedId else ""
        val languageCode = AppConfigHolder.getConfig().locale
        val languageName = AppConfigHolder.getConfig().name

        val offerWallLib = OfferWallLib
        val appName = context.getString(R.string.app_name)
        // These providers return values captured above, so session changes made after this call
        // are not seen.
        val builder = offerWallLib.newBuilder {
            setActivityProvider { context }
            setUserIdProvider { userId }
            setReferralIdProvider { referralCode }
            setUserNameProvider { userName }
            setAppNameProvider { appName }
            packageName = "com.lorrolia.moneyreels"
            setVersionNameProvider { "2.2" }
        }
        builder.setLanguageCodeProvider { languageCode }
        builder.setLanguageNameProvider { languageName }
        // Timestamps are read on each provider call rather than once here. A missing value is
        // reported as 0.
        builder.setBackendTimeStampProvider { TimeStampManager.getBackendTimeStamp() ?: 0L }
        builder.setCompletedTimeStampProvider { TimeStampManager.getCompletedTimeStamp() ?: 0L }
        // getDimension scales by the display metrics for the resource's unit and returns a float.
        // toInt then drops the fraction.
        builder.themeId = context.resources.getDimension(R.dimen.theme_id).toInt()
        builder.setLogEnabledProvider { false }
        offerWallLib.setInitCallback(this)
        return builder.build()
    }

    private var callback: SetupCompleteCallback? = null

    /**
     * Registers the [callback] that will be notified when the SDK
     * finishes initializing (success or failure).
     *
     * @param onSetupCompleteCallback the callback implementation.
     */
    fun setSetupCompleteCallback(onSetupCompleteCallback: SetupCompleteCallback) {
        callback = onSetupCompleteCallback
    }

    /**
     * Returns `true` if the SDK has been successfully initialized.
     */
    fun isInitialized(): Boolean = initialized
}

/*
 * Configures the withdraw library from the current session and app config, registers this object
 * as its init listener, and returns the built library. The library then reports back through
 * onComplete or onError, which update the initialized flag and forward the result to the stored
 * callback. Set the callback before initialization finishes, because an outcome that arrives while
 * it is null is not passed on.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.lorrolia.moneyreels.network.encrypt.TimeStampManager
import com.lorrolia.moneyreels.utility.AppLogger
import com.givvy.withdrawfunds.model.WithdrawError
import listener.WithdrawInitListener
import session.AppConfigHolder
import session.SessionManager
import setup.SetupCompleteCallback
import withdraw.WithdrawLib

/**
 * Wires and initializes the withdraw / cash-out SDK.
 * Mirrors [SdkInitializer] but targets the withdraw-funds library.
 */
object WithdrawSdkInitializer : WithdrawInitListener {

    /**
     * Starts false and is set back to false on error, so isInitialized reflects only the latest
     * reported outcome.
     */
    private var initialized = false
    private var callback: SetupCompleteCallback? = null

    override fun onComplete() {
        initialized = true
        callback?.onLibInitializationCompleted()
    }

    override fun onError(errorType: WithdrawError) {
        initialized = false
        callback?.onLibInitializationFailed()
    }

    fun buildConfig(context: AppCompatActivity): WithdrawLib {
        // Empty when no user is logged in, which also leaves referralCode empty.
        val userId = SessionManager.getUser()?.id ?: ""
        // Only built from a session key of at least 8 characters and a user id of at least 11;
        // otherwise stays empty
        val referralCode = SessionManager.getSessionKey()?.takeIf { it.length >= 8 && userId.length >= 11 }?.let { key ->
            val maskedSession = AppLogger.mask(key.substring(3, 8), 4)
            // Takes characters 5 to 10 of the user id. The length check above keeps this substring
            // in range.
            val maskedId = AppLogger.mask(userId.subSequence(5, 11).toString(), 5)
            maskedSession + maskedId
        } ?: ""
        val languageCode = AppConfigHolder.getConfig().locale
        val languageName = AppConfigHolder.getConfig().name

        val withdrawLib = WithdrawLib
        withdrawLib.setInitCallback(this)

        return withdrawLib
            .setActivity(context)
            .setUserId(userId)
            .setReferralCode(referralCode)
            .setPackageName("com.lorrolia.moneyreels")
            .setLanguageCode(languageCode)
            .setLanguageName(languageName)
            .setProviderKey("YOUR_PROVIDER_KEY")
            .setCompletedTimeStamp(TimeStampManager.getCompletedTimeStamp() ?: 0L)
            .setBackendTimeStamp(TimeStampManager.getBackendTimeStamp() ?: 0L)
            .build()
    }

    /**
     * Replaces any earlier callback, so only the latest one receives outcomes.
     */
    fun setSetupCompleteCallback(onSetupCompleteCallback: SetupCompleteCallback) {
        callback = onSetupCompleteCallback
    }

    fun isInitialized(): Boolean = initialized
}

/*
 * Configures the withdraw library through chained setters that fill a shared config map and
 * remember an activity. build() posts a snapshot of that map to withdraw/init on the IO
 * dispatcher, inside the activity's lifecycleScope. It then tells the init listener onComplete or
 * onError back on that scope's context. Because this is a single object, values set for one build
 * stay in place for later builds until they are overwritten.
 */
package withdraw

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.givvy.withdrawfunds.model.WithdrawError
import com.lorrolia.moneyreels.model.BaseResponse
import com.lorrolia.moneyreels.network.client.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.WithdrawInitListener
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.POST

/** The withdraw (cash-out) library: configured by the app, build() checks in with the backend and reports to the init listener. */
object WithdrawLib {
    interface Api {
        @POST("withdraw/init")
        suspend fun init(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>
    }

    private var activity: AppCompatActivity? = null
    private var initCallback: WithdrawInitListener? = null
    private val config = HashMap<String, Any?>()

    /**
     * Not chainable, unlike the setters below. The listener field is read when the request
     * finishes, not when build() is called.
     */
    fun setInitCallback(listener: WithdrawInitListener) {
        initCallback = listener
    }

    fun setActivity(activity: AppCompatActivity) = apply { this.activity = activity }
    fun setUserId(userId: String) = apply { config["userId"] = userId }
    fun setReferralCode(referralCode: String) = apply { config["referralCode"] = referralCode }
    fun setPackageName(packageName: String) = apply { config["packageName"] = packageName }
    fun setLanguageCode(languageCode: String) = apply { config["languageCode"] = languageCode }
    fun setLanguageName(languageName: String) = apply { config["languageName"] = languageName }
    fun setProviderKey(providerKey: String) = apply { config["providerKey"] = providerKey }
    fun setCompletedTimeStamp(timeStamp: Long) = apply { config["completedTimeStamp"] = timeStamp }
    fun setBackendTimeStamp(timeStamp: Long) = apply { config["backendTimeStamp"] = timeStamp }

    fun build(): WithdrawLib {
        // The map is copied, so setters called after build() cannot change the body that is
        // already being sent.
        val params = HashMap(config)
        // With no activity set, nothing is sent and the listener is never called. The request runs
        // in the activity's lifecycleScope, so it is tied to that activity's lifecycle.
        activity?.lifecycleScope?.launch {
            // runCatching turns any exception into a failure. An HttpException (a non-2xx status)
            // maps to SERVER_ERROR, and every other failure, including parsing errors, maps to
            // NETWORK_ERROR.
            withContext(Dispatchers.IO) { runCatching { ApiClient.create(Api::class.java).init(params) } }
                .onSuccess { initCallback?.onComplete() }
                .onFailure { initCallback?.onError(if (it is HttpException) WithdrawError.SERVER_ERROR else WithdrawError.NETWORK_ERROR) }
        }
        // Returns at once; the outcome arrives later through the init listener.
        return this
    }
}

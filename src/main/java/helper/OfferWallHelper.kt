/*
 * Stores the offer-wall library's settings as key-value pairs in the private offer_wall_helper
 * preferences. Each setter writes one key asynchronously with apply. The config is kept as Gson
 * JSON and read back the same way, and getOfferCode reads the stored user id.
 */
package helper

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import com.givvy.offerwall.model.OfferWallConfigModel
import com.google.gson.Gson

/**
 * The library's settings, kept in its own SharedPreferences.
 */
class OfferWallHelper private constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("offer_wall_helper", Context.MODE_PRIVATE)

    private fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun setLanguage(language: String) = put("language", language)

    fun setLanguageName(languageName: String) = put("languageName", languageName)

    fun setAutoRedirect(autoRedirect: Boolean) = prefs.edit().putBoolean("autoRedirect", autoRedirect).apply()

    fun setUserId(userId: String) = put("userId", userId)

    fun setPackageName(packageName: String) = put("packageName", packageName)

    fun setAppVersion(appVersion: String) = put("appVersion", appVersion)

    fun setAppName(appName: String) = put("appName", appName)

    fun setProviderKey(providerKey: String) = put("providerKey", providerKey)

    fun setProviderSecret(providerSecret: String) = put("providerSecret", providerSecret)

    fun setThemeId(themeId: Int) = prefs.edit().putInt("themeId", themeId).apply()

    /**
     * A null config is stored as the JSON text null, which getConfig reads back as null.
     */
    fun setConfig(config: OfferWallConfigModel?) = put("config", Gson().toJson(config))

    /**
     * With nothing stored, Gson receives a null string and the result is null.
     */
    fun getConfig(): OfferWallConfigModel? = Gson().fromJson(prefs.getString("config", null), OfferWallConfigModel::class.java)

    /**
     * The code the providers know the user by: the user id.
     */
    fun getOfferCode(): Any? = prefs.getString("userId", null)

    companion object {
        // Each call builds a new helper on the application context. They all open the same
        // preferences file, so every instance sees the same values.
        fun getInstance(activity: AppCompatActivity): OfferWallHelper? = OfferWallHelper(activity.applicationContext)
    }
}

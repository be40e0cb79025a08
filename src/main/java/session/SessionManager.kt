/*
 * Keeps the signed-in state, user, session key, user config and rated flag in a private
 * preferences file named "session". User and UserConfig are stored there as Gson JSON strings.
 * Every access re-reads the preferences from the Controller instance, and writes use apply(),
 * which saves to disk asynchronously.
 */
package session

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.lorrolia.moneyreels.common.Controller
import com.lorrolia.moneyreels.model.User
import com.lorrolia.moneyreels.model.UserConfig

/** The signed-in session, kept in the app's SharedPreferences. */
object SessionManager {
    /**
     * This is a getter, so the preferences are looked up on each access rather than held by this
     * object.
     */
    private val prefs: SharedPreferences
        get() = Controller.getInstance().getSharedPreferences("session", Context.MODE_PRIVATE)
    private val gson = Gson()

    var loggedIn: Boolean
        get() = prefs.getBoolean("loggedIn", false)
        set(value) = prefs.edit().putBoolean("loggedIn", value).apply()

    fun isLoggedIn(): Boolean = loggedIn

    fun getUser(): User? = prefs.getString("user", null)?.let { gson.fromJson(it, User::class.java) }

    /**
     * Passing null stores a null string, which SharedPreferences treats as removing the key, so
     * getUser() then returns null.
     */
    fun setUser(user: User?) = prefs.edit().putString("user", user?.let { gson.toJson(it) }).apply()

    fun getSessionKey(): String? = prefs.getString("sessionKey", null)

    fun setSessionKey(key: String?) = prefs.edit().putString("sessionKey", key).apply()

    fun getUserConfig(): UserConfig? = prefs.getString("userConfig", null)?.let { gson.fromJson(it, UserConfig::class.java) }

    fun setRatedApp(rated: Boolean) = prefs.edit().putBoolean("ratedApp", rated).apply()
}

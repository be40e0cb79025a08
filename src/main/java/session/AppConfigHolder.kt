package session

import java.util.Locale

/** The app's language: its code ([AppConfig.locale]) and its name, from the device. */
object AppConfigHolder {
    data class AppConfig(val locale: String, val name: String)

    /**
     * Both are read from the default locale at call time, and the name is always in English, e.g.
     * "de" gives "German".
     */
    fun getConfig(): AppConfig = Locale.getDefault().let { AppConfig(it.language, it.getDisplayLanguage(Locale.ENGLISH)) }
}

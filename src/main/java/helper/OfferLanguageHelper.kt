/*
 * Switches the locale for the language code given. It sets the JVM default and updates the
 * context's resource configuration, so later resource lookups use that language.
 */
package helper

import android.content.Context
import java.util.Locale

object OfferLanguageHelper {
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

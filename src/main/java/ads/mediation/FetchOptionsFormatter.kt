/*
 * Builds a label from the lower-cased ad type name, using the English locale, e.g. REWARDED gives
 * "rewarded ads".
 */
package ads.mediation

import com.fyber.fairbid.common.lifecycle.FetchOptions
import java.util.Locale

object FetchOptionsFormatter {
    fun adTypeTitle(options: FetchOptions) = options.getAdType().name.lowercase(Locale.ENGLISH) + " ads"
}

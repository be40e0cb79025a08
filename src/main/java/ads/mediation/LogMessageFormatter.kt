/*
 * Prefixes each log message with its placement's ad type and name, separated by dashes.
 */
package ads.mediation

import com.fyber.offerwall.AdHolder

class LogMessageFormatter(private val adHolder: AdHolder) : (String) -> String {
    override fun invoke(message: String) = "${adHolder.placement.adType} - ${adHolder.placement.name} - $message"
}

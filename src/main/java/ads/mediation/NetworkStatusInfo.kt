/*
 * Holds one network's integration findings and derives display values from them, chiefly whether
 * the installed SDK version is below the required minimum, answered as a three-way TriState.
 */
package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.Network

/**
 * A yes or no with a third answer for when it cannot be decided.
 */
enum class TriState { TRUE, FALSE, UNKNOWN }

enum class IntegrationFailureReason { CLEAR_TEXT_PERMITTED_IS_FALSE, MINIMUM_OS_REQUIREMENTS_NOT_MET, CLASS_NOT_FOUND }

/**
 * What the integration analysis found for one network.
 */
class NetworkStatusInfo(
    val network: Network,
    val nameResId: Int,
    val installedVersion: String?,
    val minimumVersion: String,
    val configured: Boolean,
    val sdkIntegrated: Boolean,
    val credentials: List<String> = emptyList(),
    val missingActivities: Collection<String> = emptyList(),
    val missingPermissions: Collection<String> = emptyList(),
    val adapterStarted: SettableFuture<Boolean> = SettableFuture.create(),
    val supportsTestMode: Boolean = false,
    val supportsBidding: Boolean = false,
    val customIntegration: Boolean = false,
    val missingGoogleConfiguration: Boolean = false,
    val integrationFailureReason: IntegrationFailureReason? = null
) {
    val displayName: String get() = network.marketingName
    val hasCredentials: Boolean get() = credentials.isNotEmpty()

    fun sdkVersion(): String = installedVersion ?: "?"

    fun hasMissingPermissions() = missingPermissions.isNotEmpty()

    /** Compares the dotted versions number by number; unknown when either is missing or not a number. */
    fun isBelowMinimumVersion(): TriState {
        // A null version, or any part that is not a whole number such as "1-beta" in "7.1-beta",
        // makes the whole function return UNKNOWN; the same holds for the minimum.
        val installed = installedVersion?.split('.')?.map { it.toIntOrNull() ?: return TriState.UNKNOWN }
            ?: return TriState.UNKNOWN
        val minimum = minimumVersion.split('.').map { it.toIntOrNull() ?: return TriState.UNKNOWN }
        // The shorter version is padded with zeros, so "7.2" against "7.2.0" reaches the end and
        // gives FALSE.
        for (i in 0 until maxOf(installed.size, minimum.size)) {
            val a = installed.getOrElse(i) { 0 }
            val b = minimum.getOrElse(i) { 0 }
            // The first differing part decides: "7.10" against "7.9" compares 10 with 9 and gives
            // FALSE.
            if (a != b) return if (a < b) TriState.TRUE else TriState.FALSE
        }
        return TriState.FALSE
    }
}

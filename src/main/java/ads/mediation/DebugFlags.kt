/*
 * Holds a process-wide, volatile debug logging switch, off by default, with a read-only alias.
 */
package ads.mediation

object DebugFlags {
    @JvmField
    @Volatile
    var debugLoggingEnabled = false

    val enabled: Boolean
        get() = debugLoggingEnabled
}

package ads.mediation

object DebugFlags {
    @JvmField
    @Volatile
    var debugLoggingEnabled = false
}

package ads.mediation

object DebugFlags {
    @JvmField
    var debugLoggingEnabled = false

    val enabled: Boolean
        get() = debugLoggingEnabled
}

package ads.mediation

/**
 * How the test suite was opened; sent to it as the "opening_method" extra.
 */
enum class OpeningMethod(val value: String) {
    /**
     * value is the exact string sent to the test suite; renaming an entry leaves it unchanged.
     */
    POPUP("popup"),
    DEBUG_HEADERS("debug_headers"),
    ADB_SETPROP("adb_setprop")
}

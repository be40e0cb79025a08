package callback

/** Hears a screen's result as a word, such as "success" or "onDismiss". */
interface DataCallback {
    /**
     * Takes the result as a plain string, not a typed value.
     */
    fun onData(data: String)
}

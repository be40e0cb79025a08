/*
 * Receives the outcome of a library initialisation: either completed or failed.
 */
package setup

interface SetupCompleteCallback {
    fun onLibInitializationCompleted()
    fun onLibInitializationFailed()
}

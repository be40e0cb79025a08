/*
 * Callback for button taps, with optional no-op dismiss and redirect hooks.
 */
package app.callback

interface ActionCallback {

    fun onButtonClick(buttonText: String)

    fun onDismissCallback() {}

    fun onRedirectToLib(redirect: Boolean) {}
}

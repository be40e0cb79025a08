/*
 * Callbacks for an alert's two buttons; both default to doing nothing.
 */
package i0

interface AlertMessageListener {
    fun onPositiveButton() {}
    fun onNegativeButton() {}
}

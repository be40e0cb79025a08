/*
 * Single callback telling the caller whether an offer should redirect.
 */
package app.callback

interface OfferRedirectListener {
    fun onOfferRedirect(shouldRedirect: Boolean)
}

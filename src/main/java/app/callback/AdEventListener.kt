package app.callback

import errors.OfferErrorType

/**
 * The offer wall's init result: success, or the kind of error.
 */
interface AdEventListener {
    fun onInitSuccess()
    fun onInitError(errorType: OfferErrorType)
}

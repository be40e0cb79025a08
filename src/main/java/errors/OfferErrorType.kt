/*
 * Two error kinds, one for initialisation and one for API calls.
 */
package errors

enum class OfferErrorType {
    INIT_ERROR,
    API_ERROR,
}

/*
 * Receives a request's typed result, or its error message, code and optional cause.
 */
package network

interface ResponseListener<T> {
    fun onSuccess(response: T)

    fun onError(message: String, responseErrorCode: Int, throwable: Throwable?)
}

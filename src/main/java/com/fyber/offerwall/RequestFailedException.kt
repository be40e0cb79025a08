/*
 * An IOException carrying an integer status code next to its message.
 */
package com.fyber.offerwall

import java.io.IOException

class RequestFailedException(val statusCode: Int, message: String?) : IOException(message)

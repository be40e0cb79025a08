/*
 * An IOException that also carries an integer status code next to its message.
 */
package com.fyber.offerwall

import java.io.IOException

class InvalidResponseException(val statusCode: Int, message: String?) : IOException(message)

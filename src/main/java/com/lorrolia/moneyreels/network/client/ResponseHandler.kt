package com.lorrolia.moneyreels.network.client

import com.google.gson.Gson
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.Controller
import com.lorrolia.moneyreels.model.BaseResponse
import retrofit2.HttpException
import java.io.IOException

/**
 * An error body that is not JSON or has no message falls back to the HTTP status message. The body
 * can be read only once.
 */
object ResponseHandler {
    /** The message to show for a failed call: the server's own message, or a network error. */
    fun handleErrorResponse(e: Throwable): String = when (e) {
        is HttpException -> e.response()?.errorBody()?.string()
            ?.let { runCatching { Gson().fromJson(it, BaseResponse::class.java)?.message }.getOrNull() } ?: e.message()
        is IOException -> Controller.getInstance().getString(R.string.error_message_missing_network)
        else -> e.message ?: e.toString()
    }
}

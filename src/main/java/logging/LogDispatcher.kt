/*
 * Wrappers over Android's debug, warning and error logs that Java can call statically. A null
 * warning message is logged as the text null.
 */
package logging

import android.util.Log

object LogDispatcher {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warning(tag: String, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}

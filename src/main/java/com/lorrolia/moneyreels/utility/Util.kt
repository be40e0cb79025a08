/*
 * Gives shared helpers: a device identifier built from an MD5 hash of the Android ID, with UUID
 * fallbacks, plus HTML-to-Spanned conversion and three ways to run a callback after a delay. Two
 * of the delay helpers post to a Handler on the main looper, and the third suspends inside a
 * caller-supplied coroutine scope.
 */
package com.lorrolia.moneyreels.utility

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.Log
import com.lorrolia.moneyreels.common.Controller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

class Util {

    companion object {

        @SuppressLint("HardwareIds")
        private fun generateDeviceId(context: Context = Controller.getInstance()): String {
            // The Build-derived digits are computed but only "35" prefixes the hashed string
            val m_szDevIDShort: String = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.SUPPORTED_ABIS[0].length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10

            val m_szAndroidID: String? =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            // If ANDROID_ID is null, string concatenation yields "35null", so hashing still
            // proceeds.
            val serial: String = "35" + m_szAndroidID

            try {
                val md5: MessageDigest = MessageDigest.getInstance("MD5")
                val byteArray = serial.toByteArray(Charsets.UTF_8)
                md5.update(byteArray, 0, serial.length)
                val md5Data: ByteArray = md5.digest()
                var result: String = ""
                // Each byte is masked to 0–255 and padded to two hex digits. For example, 10
                // becomes "0a" and -1 becomes "ff", so the 16-byte digest gives 32 characters.
                for (octet: Byte in md5Data) {
                    val value: Int = octet.toInt() and 0xFF
                    if (value <= 0xF) {
                        result += "0"
                    }
                    result += Integer.toHexString(value)
                }

                return result.uppercase(Locale.ENGLISH)
            } catch (e: Exception) {
                Log.e("TAG", e.toString())
            }

            // An empty string is returned only when hashing throws, and deviceSerial treats this
            // as the signal to fall back.
            return ""
        }

        /**
         * A null input is parsed as an empty string, so the result is never null.
         */
        fun fromHtml(html: String?): Spanned =
            Html.fromHtml(
                html ?: "",
                Html.FROM_HTML_MODE_LEGACY
            )

        /**
         * The getter recomputes the value on every access; nothing is cached.
         */
        val deviceSerial: String
            get() {
                val serial = generateDeviceId()
                if (serial.isNotEmpty()) {
                    return serial
                }
                val m_szDevIDShort: String =
                    "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.SUPPORTED_ABIS[0].length % 10 + Build.DEVICE.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10

                return try {
                    // Reads the static Build.SERIAL by reflection with a null receiver. A missing
                    // field or a null value (through !!) throws and lands in the catch.
                    val value = Build::class.java.getField("SERIAL")[null]!!
                    // The serial's Int hashCode is sign-extended to form the low 64 bits, so a
                    // hash of -1 becomes all ones. The high 64 bits are fixed.
                    UUID(1634L, value.toString().hashCode().toLong()).toString()
                } catch (e: Exception) {
                    // This fallback is the same UUID on every device.
                    UUID(1634L, "serial".hashCode().toLong()).toString()
                }
            }


        /**
         * A new main-looper Handler is created per call, so the callback runs on the main thread
         * whichever thread calls this.
         */
        fun runAfterDelay(delayMillis: Long, callback: () -> Unit) {
            Handler(Looper.getMainLooper()).postDelayed({
                callback.invoke()
            }, delayMillis)
        }

        fun runAfterShortDelay(callback: () -> Unit) {
            Handler(Looper.getMainLooper()).postDelayed({
                callback.invoke()
            }, 300)
        }

        /**
         * delay suspends without blocking. If coroutineScope is cancelled before delayMillis
         * elapses, the callback never runs, and its thread is whatever the scope's dispatcher
         * provides.
         */
        fun executeDelay(
            callback: () -> Unit,
            coroutineScope: CoroutineScope,
            delayMillis: Long,
        ) {
            coroutineScope.launch {
                delay(delayMillis)
                callback.invoke()
            }
        }
    }
}

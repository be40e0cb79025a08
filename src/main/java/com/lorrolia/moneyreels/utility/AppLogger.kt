package com.lorrolia.moneyreels.utility

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * mask("abcdef", 2) gives "ab****". When n is at or past the length, the string comes back
 * unchanged.
 */
object AppLogger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /** Keeps the first [n] characters of [s] and masks the rest with '*'. */
    fun mask(s: String, n: Int): String = s.take(n) + "*".repeat((s.length - n).coerceAtLeast(0))

    /** Opens this app's page in the store app, or in the browser when there is no store app. */
    fun openAppStore(context: Context) {
        // A "market:" link opens the store app. Without one, startActivity throws
        // ActivityNotFoundException and the web page opens instead.
        val id = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}

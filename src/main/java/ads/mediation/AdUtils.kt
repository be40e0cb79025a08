/*
 * Helpers for mediation adapters. They map Google ad show errors to display errors, pick a banner
 * size from the banner options and screen metrics, and derive an MD5-based device identifier. A
 * nullable extension at the end forwards to the error mapping.
 */
package ads.mediation

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object AdUtils {

    /**
     * A null error has no code, so it falls into the else branch and yields INTERNAL_ERROR with
     * the message "Unknown".
     */
    @JvmStatic
    fun toDisplayError(e: AdError?): DisplayResult.Error {
        // Maps the show error code to a display error
        return when (e?.code) {
            3 -> DisplayResult.Error(
                DisplayResult.ErrorType.APP_NOT_FOREGROUND,
                "The ad can not be shown when the app is not in foreground",
                null
            )

            4 -> DisplayResult.Error(
                DisplayResult.ErrorType.AD_EXPIRED,
                "There was an error on show",
                null
            )

            1 -> DisplayResult.Error(
                DisplayResult.ErrorType.AD_REUSED,
                "The rewarded ad has already been shown. " +
                        "RewardedAd objects are one-time use objects and can only be shown once. " +
                        "Instantiate and load a new RewardedAd to display a new ad",
                null
            )

            2 -> DisplayResult.Error(
                DisplayResult.ErrorType.NOT_READY,
                "The ad has not been successfully loaded",
                null
            )

            0 -> DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                "Something happened internally",
                null
            )

            else -> DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "Unknown", null)
        }
    }

    @JvmStatic
    fun getAdSize(activity: Activity, screenUtils: ScreenUtils, internalBannerOptions: InternalBannerOptions?): AdSize {
        // MREC is checked first and wins even when the options also ask for an adaptive banner.
        if (internalBannerOptions?.bannerSize == BannerSize.MREC) {
            return AdSize.MEDIUM_RECTANGLE
        }
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val display2 = activity.windowManager.defaultDisplay
        val outMetrics2 = DisplayMetrics()
        display2.getMetrics(outMetrics2)
        // Converts the screen width from pixels to dp; for example, 1080 px at density 2.75 gives
        // 392 (truncated toward zero).
        val width = (outMetrics2.widthPixels / density).toInt()
        return if (internalBannerOptions?.isAdaptive == true) {
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity,
                internalBannerOptions.container?.width?.div(density)?.toInt() ?: width
            )
        } else {
            // Without adaptive sizing, the tablet check picks between the leaderboard and the
            // standard banner size.
            if (screenUtils.isTablet()) {
                AdSize.LEADERBOARD
            } else {
                AdSize.BANNER
            }
        }
    }

    @JvmStatic
    fun getHashedDeviceId(context: Context): String? {
        var settingsAndroidIdSecure = context.contentResolver?.let {
            Settings.Secure.getString(it, Settings.Secure.ANDROID_ID)
        }
        // A missing ANDROID_ID, or a device name containing "generic", falls back to the literal
        // "emulator", so those devices all hash to the same value.
        if (settingsAndroidIdSecure == null || Build.DEVICE.contains("generic")) {
            settingsAndroidIdSecure = "emulator"
        }
        // Two attempts are made only for NoSuchAlgorithmException; an ArithmeticException returns
        // null at once, and two failed attempts also end in null.
        repeat(2) {
            try {
                val instance = MessageDigest.getInstance("MD5")
                val bytes = settingsAndroidIdSecure.toByteArray()
                instance.update(bytes, 0, bytes.size)
                // BigInteger(1, …) treats the digest as positive, and %032X writes it as 32
                // uppercase hex digits, left-padded with zeros when the leading bytes are zero.
                return String.format(Locale.US, "%032X", BigInteger(1, instance.digest()))
            } catch (e: NoSuchAlgorithmException) {
                // try once more
            } catch (e2: ArithmeticException) {
                return null
            }
        }
        return null
    }
}

/**
 * Lets callers write error.toDisplayError(), even on a null AdError.
 */
fun AdError?.toDisplayError(): DisplayResult.Error = AdUtils.toDisplayError(this)

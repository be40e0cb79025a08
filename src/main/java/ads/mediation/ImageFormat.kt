/*
 * Pairs each supported image file extension with the Bitmap compression format used to encode it.
 */
package ads.mediation

import android.graphics.Bitmap

internal enum class ImageFormat(val extension: String, val compressFormat: Bitmap.CompressFormat) {
    PNG("png", Bitmap.CompressFormat.PNG),
    JPEG("jpg", Bitmap.CompressFormat.JPEG);

    companion object {
        /**
         * Matching is exact and case-sensitive; any other text gives null.
         */
        fun fromExtension(format: String): ImageFormat? {
            return when(format) {
                "png" -> PNG
                "jpg" -> JPEG
                else -> null
            }
        }
    }
}

/*
 * Treats screens whose smallest width is at least 600dp as tablets.
 */
package ads.mediation

import android.content.Context

class ScreenUtils(private val context: Context) {
    fun isTablet() = context.resources.configuration.smallestScreenWidthDp >= 600
}

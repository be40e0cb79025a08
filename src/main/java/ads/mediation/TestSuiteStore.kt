package ads.mediation

import android.content.Context
import android.content.SharedPreferences

/**
 * The test-suite popup's preferences. A new app or SDK version forgets an earlier dismissal.
 */
class TestSuiteStore(context: Context, appInfo: AppInfo) {
    val preferences: SharedPreferences = context.getSharedPreferences("fb_test_suite", Context.MODE_PRIVATE)

    init {
        // A key such as "2.0/3.1" that replaces "2.0/3.0" counts as a change.
        val versions = appInfo.getAppVersion() + "/" + appInfo.getFairBidSdkVersion()
        // A change of either version clears all preferences, the dismissal included, before the
        // new key is saved.
        if (preferences.getString("versions", null) != versions) {
            preferences.edit().clear().putString("versions", versions).apply()
        }
    }

    fun dismissForever() {
        preferences.edit().putBoolean("was_displayed", true).apply()
    }
}

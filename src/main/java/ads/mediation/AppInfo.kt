/*
 * Holds the app version next to a fixed FairBid SDK version string.
 */
package ads.mediation

class AppInfo(
    private val appVersion: String
) {
    private val fairBidSdkVersion: String = "3.43.0"
    fun getAppVersion() = appVersion
    fun getFairBidSdkVersion() = fairBidSdkVersion
}

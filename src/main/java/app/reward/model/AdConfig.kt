/*
 * Holds the ad unit identifiers for each ad format: waterfall and plain interstitial, waterfall
 * and plain rewarded, banner, and five native slots. Each one is mapped by @SerializedName to a
 * JSON key of the same name. Every field is a nullable var, so a key missing from the JSON leaves
 * that format's unit unset.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class AdConfig(
    @SerializedName("waterfallInterstitialAdUnit")
    var waterfallInterstitialAdUnit: String?,
    @SerializedName("interstitialAdUnit")
    var interstitialAdUnit: String?,
    @SerializedName("waterfallRewardedAdUnit")
    var waterfallRewardedAdUnit: String?,
    @SerializedName("rewardedAdUnit")
    var rewardedAdUnit: String?,
    @SerializedName("bannerAdUnit")
    var bannerAdUnit: String?,
    @SerializedName("nativeMediumAdUnit")
    var nativeMediumAdUnit: String?,
    @SerializedName("nativeLargeAdUnit")
    var nativeLargeAdUnit: String?,
    @SerializedName("nativeSmallAdUnit")
    var nativeSmallAdUnit: String?,
    @SerializedName("nativeAdditionalOneAdUnit")
    var nativeAdditionalOneAdUnit: String?,
    @SerializedName("nativeAdditionalTwoAdUnit")
    var nativeAdditionalTwoAdUnit: String?
)

package ads.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.PlacementType
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.sdk.session.UserSessionTracker

import java.util.Locale

class ImpressionDataInternal(
    override val netPayout: Double,
    override val priceAccuracy: ImpressionData.PriceAccuracy,
    override val demandSource: String,
    override val renderingSdk: String,
    override val renderingSdkVersion: String,
    override val networkInstanceId: String?,
    override val placementType: PlacementType,
    override val countryCode: String?,
    override val impressionId: String?,
    override val advertiserDomain: String?,
    override val creativeId: String?,
    override val campaignId: String?,
    override val impressionDepth: Int,
    override val variantId: String
) : ImpressionData {
    /**
     * Fixed to USD; toString writes the same literal, so both must change together.
     */
    override val currency: String = "USD"

    override fun toString(): String =
        "ImpressionDataInternal{netPayout=$netPayout, currency='USD', priceAccuracy=$priceAccuracy, demandSource='$demandSource', renderingSdk='$renderingSdk', renderingSdkVersion='$renderingSdkVersion', networkInstanceId='$networkInstanceId', placementType=$placementType, countryCode='$countryCode', impressionId='$impressionId', advertiserDomain='$advertiserDomain', creativeId='$creativeId', campaignId='$campaignId', impressionDepth=$impressionDepth, variantId='$variantId', jsonString='$jsonString'}"

    companion object ImpressionDataFactory {
        fun create(
            result: NetworkResult,
            payout: Double,
            userSessionTracker: UserSessionTracker
        ): ImpressionData {
            val networkModel = result.networkModel
            val impressionId = result.impressionId
            val advertiserDomain = result.advertiserDomain
            val creativeId = result.creativeId
            val campaignId = result.campaignId
            // Zero payout is checked first, so it is UNDISCLOSED whatever d holds.
            val priceAccuracy = when {
                payout == 0.0 -> ImpressionData.PriceAccuracy.UNDISCLOSED
                networkModel.d == 1 -> ImpressionData.PriceAccuracy.PREDICTED
                else -> ImpressionData.PriceAccuracy.PROGRAMMATIC
            }

            // The placement type is read before the adapter check so the fallback object can still
            // carry it.
            val adType = networkModel.adType
            val placementType = adType.placementType
            val adapter = result.networkAdapter
            // Without an adapter there is no rendering SDK name or version. The fallback reports
            // depth 0, a null third field and variant "0" instead.
            if (adapter == null) {
                Logger.warn("ImpressionDataInternal - the network result is incorrect: it's missing network adapter. Falling back to ImpressionDataUnavailable…")
                return ImpressionDataUnavailable(
                    placementType,
                    0,
                    null,
                    "0"
                )
            }

            // Depth counts impressions in the current session for this ad type only.
            val impressionDepth = userSessionTracker.currentSession.impressionsFor(adType)
            val variantId = networkModel.variantId.toString()
            val demandSource = result.demandSource
            val renderingSdk = adapter.getMarketingName()
            val renderingSdkVersion = adapter.getMarketingVersion()
            // The instance id is exposed only when decrementNonZero on d yields 0 or 1; otherwise
            // it stays null.
            val networkInstanceId = if (IntUtils.decrementNonZero(networkModel.d)
                    .let { it == 0 || it == 1 }
            ) networkModel.instanceId else null
            // A missing context or an empty ISO result leaves countryCode null rather than empty.
            // Locale.ROOT keeps uppercasing independent of the device locale, so a Turkish locale
            // cannot turn "i" into a dotted capital.
            val context = ServiceLocator.DEPENDENCIES.contextReference().applicationContext
            val countryCode = context?.let { Utils.getCountryIso(it) }?.takeIf { it.isNotEmpty() }?.uppercase(
                Locale.ROOT)
            return ImpressionDataInternal(
                netPayout = payout,
                priceAccuracy = priceAccuracy,
                demandSource = demandSource,
                renderingSdk = renderingSdk,
                renderingSdkVersion = renderingSdkVersion,
                networkInstanceId = networkInstanceId,
                placementType = placementType,
                countryCode = countryCode,
                impressionId = impressionId,
                advertiserDomain = advertiserDomain,
                creativeId = creativeId,
                campaignId = campaignId,
                impressionDepth = impressionDepth,
                variantId = variantId
            )
        }
    }
}

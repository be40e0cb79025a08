package ads.mediation

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore

/** Puts the metadata lookup outcome on the rewarded ad's display. */
class MintegralMetadataCallback(ad: MintegralCachedRewardedAd) : MetadataStore.MetadataCallback by VungleMetadataCallback(ad.adDisplay)

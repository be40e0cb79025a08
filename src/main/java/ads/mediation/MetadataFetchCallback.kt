package ads.mediation

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore

/** Puts the metadata lookup outcome on the Unity ad's display. */
class MetadataFetchCallback(ad: AbstractCachedAd) : MetadataStore.MetadataCallback by VungleMetadataCallback(ad.adDisplay)

package ads.mediation

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network

/**
 * Which networks and ad formats have ad-metadata capture on; all are on unless switched off.
 */
object MetadataConfigHolder {
    @JvmField
    var config = Config()

    class Config(@JvmField val metadata: MetadataConfig = MetadataConfig())

    class MetadataConfig(private val disabled: Set<Pair<Network, Constants.AdType>> = emptySet()) {
        // True unless this exact network and ad type pair is in the disabled set.
        fun forNetworkAndFormat(network: Network, adType: Constants.AdType) = (network to adType) !in disabled
    }
}

/*
 * Holds five strings that identify an ad and returns them as a map from X-IA header names to
 * values, through the CustomParamsSource contract.
 */
package ads.mediation;

import java.util.Map;

import kotlin.TuplesKt;

public final class AdHeaders implements CustomParamsSource {
    /**
     * Stores each argument as given, without checks, so any of the five may be null.
     */
    public AdHeaders(
            final String adNetwork,
            final String adDomain,
            final String campaignId,
            final String creativeId,
            final String session) {
        this.adNetwork = adNetwork;
        this.adDomain = adDomain;
        this.campaignId = campaignId;
        this.creativeId = creativeId;
        this.session = session;
    }

    public final String adNetwork;
    public final String adDomain;
    public final String campaignId;
    public final String creativeId;
    public final String session;

    @Override
    public final Map<String, String> getCustomParams() {
        // Builds a new map on each call from the current fields. Kotlin mapOf keeps the listed
        // order: network, domain, campaign, creative, session. A null field becomes an entry with
        // a null value rather than a missing key.
        return kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("X-IA-AdNetwork", adNetwork),
                TuplesKt.to("X-IA-Adomain", adDomain),
                TuplesKt.to("X-IA-Campaign-ID", campaignId),
                TuplesKt.to("X-IA-Creative-ID", creativeId),
                TuplesKt.to("X-IA-Session", session)
        );
    }
}

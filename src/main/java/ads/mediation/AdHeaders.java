package ads.mediation;

import java.util.Map;

import tuples.Tuples;

/**
 * Supplies the five X-IA headers.
 */
public final class AdHeaders implements CustomParamsSource {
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
    public final Map<String, String> getHeaders() {
        // Each field goes out under its own header name, with values as passed in.
        return kotlin.collections.o0_2.l(
                Tuples.to("X-IA-AdNetwork", adNetwork),
                Tuples.to("X-IA-Adomain", adDomain),
                Tuples.to("X-IA-Campaign-ID", campaignId),
                Tuples.to("X-IA-Creative-ID", creativeId),
                Tuples.to("X-IA-Session", session)
        );
    }
}

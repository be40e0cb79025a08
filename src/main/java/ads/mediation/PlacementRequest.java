package ads.mediation;

import java.util.Map;

import tuples.Tuples;

public final class PlacementRequest implements ParamsSource {
    public PlacementRequest(String adRequestId, String placementId) {
        this.adRequestId = adRequestId;
        this.placementId = placementId;
    }

    public final String adRequestId;
    public final String placementId;

    @Override
    public final Map<String, ?> toParams() {
        // placement_type is always "OFW", whatever the placement.
        return kotlin.collections.o0_2.l(
                Tuples.to("ad_request_id", adRequestId),
                Tuples.to("placement_id", placementId),
                Tuples.to("placement_type", "OFW")
        );
    }
}

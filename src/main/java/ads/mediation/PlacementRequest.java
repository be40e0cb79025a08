/*
 * Identifies one ad request for a placement and turns it into parameters, with placement_type
 * always set to OFW.
 */
package ads.mediation;

import java.util.Map;

import kotlin.TuplesKt;

public final class PlacementRequest implements ParamsSource {
    public PlacementRequest(String adRequestId, String placementId) {
        this.adRequestId = adRequestId;
        this.placementId = placementId;
    }

    public final String adRequestId;
    public final String placementId;

    @Override
    public final Map<String, ?> toParams() {
        // Builds a new three-entry map on each call. For example, ids r1 and p1 give
        // ad_request_id=r1, placement_id=p1, placement_type=OFW.
        return kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("ad_request_id", adRequestId),
                TuplesKt.to("placement_id", placementId),
                TuplesKt.to("placement_type", "OFW")
        );
    }
}

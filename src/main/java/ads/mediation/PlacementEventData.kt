/*
 * Gives a placement's fields as analytics event parameters.
 */
package ads.mediation

/**
 * The placement an analytics event is about.
 */
class PlacementEventData(
    val placementId: Int?,
    val adUnitId: Int?,
    val adTypeCode: Int,
    val instanceId: String,
    val requestId: String?,
    val variantId: String?
) : ParamsSource {
    /**
     * Read when toParams runs, so a change made before then shows as "active".
     */
    var isActive = true

    /**
     * Null ids stay in the map as null values; they are not dropped.
     */
    override fun toParams(): Map<String, *> = mapOf(
        "placement_id" to placementId, "ad_unit_id" to adUnitId, "ad_type" to adTypeCode,
        "instance_id" to instanceId, "request_id" to requestId, "variant_id" to variantId, "active" to isActive
    )
}

package ads.mediation

class NetworkInstance(val networkName: String, val instanceId: String) : MetadataSource {
    /**
     * Keys are fixed snake_case names; both values are passed through as given.
     */
    override fun toMap(): Map<String, *> = mapOf(
        "instance_id" to instanceId,
        "network_name" to networkName
    )
}

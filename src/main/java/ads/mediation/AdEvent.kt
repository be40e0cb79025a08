package ads.mediation

/**
 * Capping state: the network instances that may not be fetched for now.
 */
class AdEvent(private val cappedInstanceIds: Set<String> = emptySet()) {
    /**
     * With the default empty set, no instance is capped.
     */
    fun isCapped(instanceId: String) = instanceId in cappedInstanceIds
}

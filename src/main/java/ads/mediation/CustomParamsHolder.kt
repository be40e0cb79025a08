package ads.mediation

/**
 * Returns the map it was built with, unchanged, as the custom params.
 */
class CustomParamsHolder(private val customParams: Map<String, String>) : CustomParamsSource {

    override fun getCustomParams(): Map<String, String> {
        return customParams
    }
}

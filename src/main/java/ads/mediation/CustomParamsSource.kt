/*
 * Supplies a map of custom string parameters on request.
 */
package ads.mediation

interface CustomParamsSource {
    fun getCustomParams(): Map<String, String>
}

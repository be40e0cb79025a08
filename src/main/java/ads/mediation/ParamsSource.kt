/*
 * Anything that can give its values as a map of event parameters.
 */
package ads.mediation

interface ParamsSource {
    fun toParams(): Map<String, *>
}

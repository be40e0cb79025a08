/*
 * Anything that can give its data as a string-keyed map.
 */
package ads.mediation

interface MetadataSource {
    fun toMap(): Map<String, *>
}

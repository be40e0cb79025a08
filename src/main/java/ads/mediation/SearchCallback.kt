/*
 * Receives the placements a search found; FilterCallback is another name for it.
 */
package ads.mediation

interface SearchCallback {
    fun onResult(result: List<PlacementInfo>)
}

typealias FilterCallback = SearchCallback

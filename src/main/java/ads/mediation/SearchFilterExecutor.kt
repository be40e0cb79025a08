/*
 * Runs a placement search for a term and passes the matches to a callback.
 */
package ads.mediation

interface SearchFilterExecutor {
    fun filterWithDebounce(term: String, callback: FilterCallback)
}

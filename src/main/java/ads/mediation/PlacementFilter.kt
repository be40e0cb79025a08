/*
 * Debounced search over a fixed placement list. Each filterWithDebounce call cancels the pending
 * FilterTask and schedules a new one 300 ms later on the background handler, so only the last term
 * entered in that window runs. The task narrows the list term by term and posts the result to the
 * callback through the main-thread handler.
 */
package ads.mediation

import android.os.Handler

/**
 * A filter for [PlacementInfo] lists
 */
internal class PlacementFilter constructor(
    val backgroundHandler: Handler,
    val mainThreadHandler: Handler,
    val sourceList: List<PlacementInfo>
) : SearchFilterExecutor {
    /**
     * Starts as the inert EMPTY task, so the first removeCallbacks has something to cancel.
     */
    var filter: FilterTask = FilterTask.EMPTY

    /** Filters on the background handler once the term has stayed unchanged for a moment. */
    override fun filterWithDebounce(term: String, callback: FilterCallback) {
        backgroundHandler.removeCallbacks(filter)
        filter = FilterTask(sourceList, term, callback, mainThreadHandler)
        backgroundHandler.postDelayed(filter, 300)
    }

    class FilterTask(
        val sourceList: List<PlacementInfo>,
        val query: String,
        val callback: SearchCallback?,
        val handler: Handler?
    ) : Runnable {

        companion object {
            /**
             * Has no handler, so running it delivers nothing.
             */
            val EMPTY = FilterTask(
                emptyList(),
                "",
                null,
                null
            )
        }

        override fun run() {
            var filtered = sourceList

            // Every space-separated term must prefix one of the placement's fields
            if (query.isNotEmpty()) {
                // Terms narrow the list cumulatively and case-insensitively. For "ban 12", a
                // placement stays only if some field starts with "ban" and some field starts with
                // "12". A double space yields an empty term, which every field starts with, so it
                // removes nothing.
                for (term in query.split(" ")) {
                    val list = mutableListOf<PlacementInfo>()
                    for (i in filtered.indices) {
                        val placement = filtered[i]
                        // The fields are name, id, type and the non-null details, each as a
                        // string.
                        val containsTerm = placement.run {
                            listOf(name, id.toString(), type.toString())
                        }.plus(
                            placement.details.asSequence().map { it?.toString() }.filterNotNull()
                        ).any { s: String ->
                            s.startsWith(term, true)
                        }

                        if (containsTerm) {
                            list.add(placement)
                        }
                    }
                    filtered = list
                }
            }

            val result = filtered
            handler?.post {
                callback?.onResult(result)
            }
        }
    }
}

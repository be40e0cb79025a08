/*
 * Holds a shared unknown-error fetch error, a helper that swaps in a default string, and a
 * per-instance cache map with a timestamped entry type.
 */
package ads.mediation;

import java.util.Calendar;
import java.util.HashMap;

import cache.CacheValue;
import errors.FetchError;
import util.Strings;

@SuppressWarnings("unused")
public final class ResultDefaults {

    public static final FetchError DEFAULT_ERROR =
            new FetchError(FetchError.ErrorType.ERROR_OTHER, "", "Unknown error");

    /**
     * Returns nullable when Strings.notEmpty accepts it and notNull in every other case.
     */
    public static String valueOrDefault(
            final String nullable, final String notNull) {
        return Strings.notEmpty(nullable) ? nullable : notNull;
    }

    public final HashMap cache = new HashMap<>();

    /**
     * Cache entry with timestamp.
     */
    public final class TimedEntry {
        /**
         * TimedEntry is a non-static inner class, so each entry is tied to an enclosing
         * ResultDefaults.
         */
        public CacheValue value;
        public Calendar timestamp;
    }

}

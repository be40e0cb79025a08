/*
 * Looks up a HashMap key and returns Fallback.UNKNOWN instead of nothing when there is no usable
 * value.
 */
package ads.mediation;

import android.os.Build;

import java.util.HashMap;

public final class MapCompat {
    public static Object getOrDefaultCompat(HashMap map, Object key) {
        Fallback fallback = Fallback.UNKNOWN;
        // Below Android P, a key mapped to null also yields the fallback. getOrDefault returns
        // that null, because the key is present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return map.getOrDefault(key, fallback);
        }
        Object value = map.get(key);
        if (value != null) {
            return value;
        }
        return fallback;
    }
}

/*
 * Adds writing to KeyValueStore: put stores or replaces the value under a key, and null values are
 * allowed.
 */
package com.fyber.offerwall;

public class MutableKeyValueStore extends KeyValueStore {
    public final void put(String key, Object value) {
        getValues().put(key, value);
    }
}

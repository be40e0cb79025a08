/*
 * Stores values of any type under string keys and hands each back as whatever type the caller asks
 * for.
 */
package com.fyber.offerwall

/**
 * Typed key/value configuration.
 */
open class KeyValueStore {
    protected val values = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    open fun <T> get(key: String): T = values[key] as T

    /**
     * A key stored with a null value counts as present, so null is returned rather than the
     * default.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> get(key: String, default: T): T = if (values.containsKey(key)) values[key] as T else default
}

/*
 * A Lazy whose value comes from init, computed on first access.
 */
package ads.mediation

class LazyDelegate<T>(init: () -> T) : Lazy<T> by lazy(init)

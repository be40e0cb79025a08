/*
 * A class with no members, so its instances carry no data.
 */
package cache;

public class CacheValue {
}

/*
 * Single-method check that answers true or false for a given value.
 */
package ads.mediation;

public interface ValuePredicate<V> {

    boolean test(V v);

}

/*
 * Single-method callback that receives a value and returns nothing.
 */
package ads.mediation;

public interface ValueConsumer<T> {

    void accept(T t);

}

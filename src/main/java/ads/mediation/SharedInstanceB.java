/*
 * Single eagerly created instance with no state, reached through INSTANCE.
 */
package ads.mediation;

public final class SharedInstanceB {
    public static final SharedInstanceB INSTANCE = new SharedInstanceB();
}

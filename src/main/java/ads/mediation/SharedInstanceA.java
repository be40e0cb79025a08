/*
 * Single eagerly created instance with no state, reached through INSTANCE.
 */
package ads.mediation;

public final class SharedInstanceA {
    public static final SharedInstanceA INSTANCE = new SharedInstanceA();
}

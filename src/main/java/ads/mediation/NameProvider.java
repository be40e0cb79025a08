/*
 * Contract for an object that can report a name string.
 */
package ads.mediation;

public interface NameProvider {
    String getName();
}

/*
 * Contract that decides whether an ad event with a given action type is accepted.
 */
package ads.mediation;

public interface ActionFilter {
    boolean accept(int actionType, AdEvent adEvent);
}

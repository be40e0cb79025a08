/*
 * Declares an empty request type with no fields or behaviour.
 */
package ads.mediation;

public class AdRequest {
}

/*
 * Final class with no fields, constructors or methods declared.
 */
package ads.mediation;

public final class PlaceholderHolder {}

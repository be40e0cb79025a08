/*
 * Enumerates nine ethnicity choices; their lowercase names are their exact identifiers.
 */
package profile;

public enum EthnicityOption { asian, black, hispanic, indian, middle_eastern, native_american, pacific_islander, white, other }

/*
 * Enumerates five marital or relationship states as lowercase constants.
 */
package userdata;

public enum RawMaritalStatus { single, married, divorced, engaged, relationship }

/*
 * Internal interface with no members, so implementing it adds nothing.
 */
package unnamed

internal interface EmptyMarker

/*
 * Internal enum choosing a draw target: whole VIEW or STROKE_ONLY.
 */
package unnamed

internal enum class DrawTarget {
  VIEW,
  STROKE_ONLY
}

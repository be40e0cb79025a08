/*
 * Internal enum naming an animation target: the whole VIEW, or TEXT_ONLY.
 */
package unnamed

internal enum class AnimationTarget {
  VIEW,
  TEXT_ONLY
}

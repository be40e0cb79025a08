/*
 * Internal enum of rotation directions: counter-clockwise (CCW) or clockwise (CW).
 */
package unnamed

internal enum class RotationDirection {
  CCW,
  CW
}

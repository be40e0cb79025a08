/*
 * Internal enum of four progress drawing styles: sweep, radial, linear, candy-cane.
 */
package unnamed

internal enum class ProgressStyle {
  STYLE_SWEEP, STYLE_RADIAL, STYLE_LINEAR, STYLE_CANDY_CANE
}

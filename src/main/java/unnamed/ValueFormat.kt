/*
 * Internal enum of value display formats: percent, decimal percent, integer, float.
 */
package unnamed

internal enum class ValueFormat {
  PERCENT,
  DECIMAL_PERCENT,
  INT,
  FLOAT
}

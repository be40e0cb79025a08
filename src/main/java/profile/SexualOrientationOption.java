/*
 * Enumerates four sexual orientation choices as lowercase constants, including unknown.
 */
package profile;

public enum SexualOrientationOption { straight, bisexual, gay, unknown }

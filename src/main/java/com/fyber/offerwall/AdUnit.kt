/*
 * An ad unit id, and whether its first request is enabled.
 */
package com.fyber.offerwall

class AdUnit(val id: Int, val firstRequestEnabled: Boolean)

/*
 * Holds one SDK placement, fixed at construction.
 */
package com.fyber.offerwall

import com.fyber.fairbid.sdk.placements.Placement

class AdHolder(val placement: Placement)

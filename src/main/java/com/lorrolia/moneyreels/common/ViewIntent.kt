package com.lorrolia.moneyreels.common

/**
 * Marker type for the actions a screen dispatches to its view model.
 */
interface ViewIntent

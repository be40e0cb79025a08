package com.lorrolia.moneyreels.common

/**
 * Marker type for the states a view model posts for rendering.
 */
interface ViewState

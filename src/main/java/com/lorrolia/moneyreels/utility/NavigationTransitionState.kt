package com.lorrolia.moneyreels.utility

/** A switch between bottom-navigation tabs, by menu item id. */
data class NavigationTransitionState(val fromItemId: Int, val toItemId: Int)

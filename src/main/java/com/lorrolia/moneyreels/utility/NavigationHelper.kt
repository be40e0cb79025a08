/*
 * Navigation shortcuts: one navigates by NavDirections, and the other switches to the tab of a
 * menu item while recording the switch.
 */
package com.lorrolia.moneyreels.utility

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.lorrolia.moneyreels.ui.activity.DashboardActivity
import kotlin.jvm.internal.Ref

object NavigationHelper {
    fun navigate(navController: NavController, directions: NavDirections) = navController.navigate(directions)

    /**
     * Opens the tab of [item] in the NavHostFragment tagged [tag], with the options in [config]. [state] holds the
     * selected item id; reselecting it does nothing.
     */
    fun navigate(
        fragmentManager: FragmentManager?,
        fragmentCache: SparseArray<DashboardActivity.Companion.CacheFragmentDashboard>?,
        state: Ref.IntRef?,
        tag: String?,
        config: Ref.ObjectRef<NavOptions>?,
        navigationTransitionState: MutableLiveData<NavigationTransitionState>?,
        item: MenuItem
    ): Boolean {
        // Without the tagged host, or without a destination mapped to the item, the result is
        // false and nothing changes.
        val navController = (fragmentManager?.findFragmentByTag(tag) as? NavHostFragment)?.navController ?: return false
        val destination = fragmentCache?.get(item.itemId)?.destinationId ?: return false
        // Reselecting the current tab reports success without navigating again.
        if (state?.element == item.itemId) return true
        // Published before the selection changes, so fromItemId is the old item, or 0 when none
        // was set. For example, going from navVideos to navOffers gives (navVideos, navOffers).
        navigationTransitionState?.value = NavigationTransitionState(state?.element ?: 0, item.itemId)
        state?.element = item.itemId
        navController.navigate(destination, null, config?.element)
        return true
    }
}

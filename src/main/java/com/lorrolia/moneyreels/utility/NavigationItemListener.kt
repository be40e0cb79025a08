/*
 * Adapts a navigation bar's item-selected callback to NavigationHelper.navigate. It passes along
 * the fragment manager, a per-item fragment cache, a tag, a LiveData for transition state and two
 * Ref holders, all captured at construction. Because the Ref holders are mutable boxes, anything
 * navigate writes into them is seen by whoever built this listener.
 */
package com.lorrolia.moneyreels.utility

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import com.lorrolia.moneyreels.ui.activity.DashboardActivity
import kotlin.jvm.internal.Ref

/**
 * Handles navigation bar item selections by delegating to NavigationHelper.navigate().
 */
class NavigationItemListener(
    private val fragmentManager: FragmentManager?,
    private val fragmentCache: SparseArray<DashboardActivity.Companion.CacheFragmentDashboard>?,
    private val state: Ref.IntRef?,
    private val tag: String?,
    private val config: Ref.ObjectRef<NavOptions>?,
    private val navigationTransitionState: MutableLiveData<NavigationTransitionState>?
) : NavigationBarView.OnItemSelectedListener {
    /**
     * NavigationBarView shows the tapped item as selected only when this returns true, so
     * navigate's result decides that.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationHelper.navigate(
            fragmentManager = fragmentManager,
            fragmentCache = fragmentCache,
            state = state,
            tag = tag,
            config = config,
            navigationTransitionState = navigationTransitionState,
            item = item
        )
    }
}

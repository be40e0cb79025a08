package com.lorrolia.moneyreels.utility

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.google.android.material.navigation.NavigationBarView
import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.d0_2

/**
 * Handles navigation bar item selections by delegating to NavigationHelper.navigate().
 */
class NavigationItemListener(
    private val fragmentManager: FragmentManager?,
    private val fragmentCache: SparseArray<DashboardActivity.Companion.CacheFragmentDashboard>?,
    private val state: d0_2?,
    private val tag: String?,
    private val config: a0_2?,
    private val navigationTransitionState: MutableLiveData<NavigationTransitionState>?
) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The result tells NavigationBarView whether to show the item as selected; every nullable
        // argument is passed through unchanged.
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

/*
 * Sets up the dashboard. It finds or adds the NavHostFragment under NAV_HOST_TAG and maps
 * bottom-navigation items to graph destinations. That map, the selected-item holder, the tab
 * NavOptions and the transition LiveData all go to NavigationItemListener. A destination listener
 * keeps the checked item and selectedItem in step when navigation happens by other means.
 */
package com.lorrolia.moneyreels.ui.activity

import android.os.Bundle
import android.util.SparseArray
import androidx.core.view.forEach
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.BaseActivity
import com.lorrolia.moneyreels.utility.NavigationItemListener
import com.lorrolia.moneyreels.utility.NavigationTransitionState
import kotlin.jvm.internal.Ref

/** The app's main screen: the navigation graph's pages above a bottom navigation of its tabs. */
class DashboardActivity : BaseActivity() {
    private val fragmentCache = SparseArray<CacheFragmentDashboard>()
    /**
     * A mutable holder shared by reference with the listener, so both read and write the same
     * selected item id.
     */
    private val selectedItem = Ref.IntRef()
    private val tabOptions = Ref.ObjectRef<NavOptions>()
    val navigationTransitionState = MutableLiveData<NavigationTransitionState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // Looking up the tag first reuses a host restored after recreation rather than adding a
        // second one.
        val host = supportFragmentManager.findFragmentByTag(NAV_HOST_TAG) as? NavHostFragment
            ?: NavHostFragment.create(R.xml.nav_graph).also {
                // commitNow attaches the host at once, so its navController can be used later in
                // this same onCreate.
                supportFragmentManager.beginTransaction().add(R.id.navHost, it, NAV_HOST_TAG).setPrimaryNavigationFragment(it).commitNow()
            }
        // Tab switches reuse a destination already on top and pop back to videoFragment, keeping
        // videoFragment itself on the stack.
        tabOptions.element = NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.videoFragment, false).build()
        fragmentCache.put(R.id.navVideos, CacheFragmentDashboard(R.id.videoFragment))
        fragmentCache.put(R.id.navOffers, CacheFragmentDashboard(R.id.offerFragment))
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)
        bottomNav.setOnItemSelectedListener(
            NavigationItemListener(supportFragmentManager, fragmentCache, selectedItem, NAV_HOST_TAG, tabOptions, navigationTransitionState)
        )
        // Only an item whose destination matches is checked; for example, reaching offerFragment
        // from a button checks navOffers and records it as selected.
        host.navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNav.menu.forEach { item ->
                if (fragmentCache[item.itemId]?.destinationId == destination.id) {
                    selectedItem.element = item.itemId
                    item.isChecked = true
                }
            }
        }
    }

    companion object {
        const val NAV_HOST_TAG = "dashboardNavHost"

        /** A bottom-navigation tab: the graph destination it opens. */
        class CacheFragmentDashboard(val destinationId: Int)
    }
}

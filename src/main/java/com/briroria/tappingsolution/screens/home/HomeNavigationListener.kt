/*
 * Handles item selection on a navigation bar, with the behaviour fixed by kind at construction.
 * Kind 0 maps the five home menu ids to destinations with the same ids and reports them as
 * handled. Any other id returns false, so the bar does not mark it selected. Every other kind
 * hands the item to NavigationUI.
 */
package com.briroria.tappingsolution.screens.home

import android.view.MenuItem
import androidx.navigation.NavHostController
import androidx.navigation.ui.NavigationUI
import com.briroria.tappingsolution.R
import com.google.android.material.navigation.NavigationBarView

class HomeNavigationListener(
    private val navController: NavHostController,
    private val kind: Int
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return when (kind) {
            0 -> {
                val itemId = item.itemId
                // Each branch passes the menu item's own id to navigate, so these menu ids must
                // also exist as destinations in the graph.
                when (itemId) {
                    R.id.nav_dashboard -> {
                        navController.navigate(R.id.nav_dashboard)
                        true
                    }
                    R.id.nav_library -> {
                        navController.navigate(R.id.nav_library)
                        true
                    }
                    R.id.nav_audiobooks -> {
                        navController.navigate(R.id.nav_audiobooks)
                        true
                    }
                    R.id.nav_challenges -> {
                        navController.navigate(R.id.nav_challenges)
                        true
                    }
                    R.id.nav_quick_taps -> {
                        navController.navigate(R.id.nav_quick_taps)
                        true
                    }
                    else -> false
                }
            }
            // Standard menu-to-destination handling of the navigation library
            else -> NavigationUI.onNavDestinationSelected(item, navController)
        }
    }
}

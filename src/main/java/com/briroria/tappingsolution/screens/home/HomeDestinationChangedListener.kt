/*
 * Keeps the home screen's selected tab and header title in step with navigation. On each
 * destination change, the destination id picks one of five tabs. That tab goes to the activity's
 * view model, and the matching string resource is written into the header title.
 */
package com.briroria.tappingsolution.screens.home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.TabEnum

/**
 * Reads the activity's mainViewModel and binding again on every callback rather than holding its
 * own copies.
 */
class HomeDestinationChangedListener(private val activity: HomeActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val destId = destination.id

        // Any other destination id matches no branch, so the tab and title stay as they were.
        when (destId) {
            R.id.nav_dashboard -> {
                activity.mainViewModel.selectTab(TabEnum.DASHBOARD)
                activity.binding.includeHeader.titleHeader.text = activity.getString(R.string.dashboard_title)
            }
            R.id.nav_library -> {
                activity.mainViewModel.selectTab(TabEnum.LIBRARY)
                activity.binding.includeHeader.titleHeader.text = activity.getString(R.string.tapping_title)
            }
            R.id.nav_audiobooks -> {
                activity.mainViewModel.selectTab(TabEnum.AUDIOBOOK)
                activity.binding.includeHeader.titleHeader.text = activity.getString(R.string.audiobooks_title)
            }
            R.id.nav_challenges -> {
                activity.mainViewModel.selectTab(TabEnum.CHALLENGES)
                activity.binding.includeHeader.titleHeader.text = activity.getString(R.string.challenges_tab_title)
            }
            R.id.nav_quick_taps -> {
                activity.mainViewModel.selectTab(TabEnum.QUICK_TAPS)
                activity.binding.includeHeader.titleHeader.text = activity.getString(R.string.quick_taps)
            }
        }
    }
}

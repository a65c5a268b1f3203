package testsupport

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.dashboard.DashboardFragment

/** The dashboard tab [home] shows, once its view is made (null before). */
fun dashboardOf(home: HomeActivity): DashboardFragment? =
    home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
        ?.fragments?.filterIsInstance<DashboardFragment>()?.firstOrNull()?.takeIf { it.view != null }

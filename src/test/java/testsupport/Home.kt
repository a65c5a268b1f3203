package testsupport

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.dashboard.DashboardFragment
import com.briroria.tappingsolution.screens.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as a user does: LaunchActivity, past its splash, hands a signed-in user on to Home, which is set up. */
fun launchToHome(): ActivityController<HomeActivity> {
    val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    runMain { launcher.isFinishing }
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(HomeActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
}

/** The dashboard tab [home] shows, once its view is made (null before). */
fun dashboardOf(home: HomeActivity): DashboardFragment? =
    home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
        ?.fragments?.filterIsInstance<DashboardFragment>()?.firstOrNull()?.takeIf { it.view != null }

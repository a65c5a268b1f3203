/*
 * Supplies the composable content of the dashboard fragment as three nested layers of the same
 * class. Kind 0 wraps AppTheme.Theme around a kind 1 instance, kind 1 passes a kind 2 instance
 * into r5_2.a, and kind 2 reads four view models from the fragment, finds a navigation controller
 * and renders DashboardScreen. Every layer receives the Composer and an Int of changed bits as its
 * two arguments.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.view.View
import androidx.compose.material3.r5_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.e0_2
import androidx.compose.ui.graphics.x_2
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.y_2
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardSeriesViewModel
import g8.p_2
import app.theme.AppTheme

class DashboardFragmentLambda(
    val fragment: DashboardFragment,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        val composer = p1 as Composer
        val changed = p2 as Int
        val composerImpl = composer as e0_2
        // The body runs only when P returns true for the low bit and for whether the low two bits
        // differ from 2; changed = 2 gives P(0, false) and changed = 3 gives P(1, true). When P
        // returns false, S is called and nothing is drawn.
        if (composerImpl.P(changed and 0x1, (changed and 0x3) != 2)) {
            when (kind) {
                0 ->
                    AppTheme.Theme(
                        false,
                        false,
                        c1.g_2.d(1157056180, DashboardFragmentLambda(fragment, 1), composer),
                        composer,
                        384,
                        3,
                    )

                1 ->
                    r5_2.a(
                        null,
                        null,
                        x_2.h,
                        0L,
                        0.0f,
                        0.0f,
                        c1.g_2.d(-1005038343, DashboardFragmentLambda(fragment, 2), composer),
                        composer,
                        12583296,
                        123,
                    )

                else -> {
                    // Each view model is read through value and cast, so a holder that yields
                    // another type throws ClassCastException.
                    val dashboardVM = fragment.dashboardViewModel.value as DashboardViewModel
                    val dailyInspirationVM = fragment.dailyInspirationViewModel.value as DailyInspirationViewModel
                    val dashboardSeriesVM = fragment.dashboardSeriesViewModel.value as DashboardSeriesViewModel
                    val cardDeckVM = fragment.cardDeckViewModel.value as CardDeckViewModel
                    // Walks up the fragment hierarchy to the hosting NavHostFragment, falling back to the view
                    val navController: p_2 = run {
                        var current: Fragment? = fragment
                        while (current != null) {
                            if (current is NavHostFragment) {
                                return@run current.f()
                            }
                            // Besides the fragment itself, the z field of its parent fragment
                            // manager is checked, so a NavHostFragment that is not an ancestor can
                            // still be found.
                            val primaryNavigation = current.parentFragmentManager.z
                            if (primaryNavigation is NavHostFragment) {
                                return@run primaryNavigation.f()
                            }
                            current = current.parentFragment
                        }
                        // The view is used only when no NavHostFragment turns up on the way up; a
                        // missing view throws IllegalStateException.
                        val view: View = fragment.view
                            ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
                        y_2.k(view)
                    }

                    DashboardComposables.DashboardScreen(
                        dashboardVM,
                        dailyInspirationVM,
                        dashboardSeriesVM,
                        cardDeckVM,
                        navController,
                        composer,
                        0,
                    )
                }
            }
        } else {
            composerImpl.S()
        }
    }
}

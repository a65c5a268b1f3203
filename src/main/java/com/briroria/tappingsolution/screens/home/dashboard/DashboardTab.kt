/*
 * Hosts the dashboard's Compose UI in a ComposeView and passes it four view models and the
 * fragment's navigation controller.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel as DashboardSeriesViewModel
import theme.AppThemeFromPrefs

/**
 * The dashboard tab (nav_dashboard of HomeActivity's graph), drawn by Compose: DashboardScreen
 * (DashboardFragment.kt) over the view models DashboardFragmentLambda reads from it, which come
 * from HomeActivity's DI graph (its Hilt factory).
 */
class DashboardFragment : Fragment() {

    /**
     * Each lazy is scoped to this fragment's view model store but built through the activity's
     * default factory, and it is first created when the composition reads its value.
     */
    val dashboardViewModel: Lazy<DashboardViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }
    val dailyInspirationViewModel: Lazy<DailyInspirationViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }
    val dashboardSeriesViewModel: Lazy<DashboardSeriesViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }
    val cardDeckViewModel: Lazy<CardDeckViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content is set once here; the view models are resolved when setContent first
        // composes, after the fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AppThemeFromPrefs {
                    // findNavController needs this fragment to sit inside a navigation host and
                    // throws otherwise; its controller is cast to NavHostController for the
                    // screen.
                    DashboardScreen(
                        dashboardViewModel.value,
                        dailyInspirationViewModel.value,
                        dashboardSeriesViewModel.value,
                        cardDeckViewModel.value,
                        findNavController() as NavHostController
                    )
                }
            }
        }
    }
}

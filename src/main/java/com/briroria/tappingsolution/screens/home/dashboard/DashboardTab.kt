package com.briroria.tappingsolution.screens.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * The dashboard tab (nav_dashboard of HomeActivity's graph), drawn by Compose: DashboardScreen
 * (DashboardFragment.kt) over the view models DashboardFragmentLambda reads from it, which come
 * from HomeActivity's DI graph (its Hilt factory).
 */
class DashboardFragment : Fragment() {

    /* held out until P06, P17 (DailyInspirationViewModel, DashboardViewModel takes DeeplinkManager; DashboardScreen, see README)
    val dashboardViewModel: Lazy<DashboardViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }
    val dailyInspirationViewModel: Lazy<DailyInspirationViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }
    val dashboardSeriesViewModel: Lazy<DashboardSeriesViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }
    val cardDeckViewModel: Lazy<CardDeckViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }
    */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                /* held out until P06, P17 (the view models above; DashboardScreen, see README)
                AppThemeFromPrefs {
                    DashboardScreen(
                        dashboardViewModel.value,
                        dailyInspirationViewModel.value,
                        dashboardSeriesViewModel.value,
                        cardDeckViewModel.value,
                        findNavController() as NavHostController
                    )
                }
                */
            }
        }
    }
}

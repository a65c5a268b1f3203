/*
 * Bundles three screen callbacks into one no-argument function, picked by extendedArg: refreshing
 * a details list and reporting its view, toggling a quick tap favourite, and dismissing search.
 * What target, state, data and isDeeplink mean changes per branch; in branch 1, isDeeplink carries
 * the favourite flag rather than a deep-link flag.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.f_2
import androidx.compose.runtime.t2_2
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.screens.media.QuickTapViewModel
import com.briroria.tappingsolution.screens.search.SearchScreenActivity

class DashboardDetailsListAction(
    val target: Any?,
    val state: Any?,
    val data: Any?,
    val isDeeplink: Boolean,
    val extendedArg: Int
) : () -> Unit {
    override fun invoke() {
        when (extendedArg) {
            0 -> {
                val viewModel = target as DashboardDetailsListViewModel
                val detailsListEnum = state as DetailsListEnum
                val source = data as String
                // refreshData only launches a coroutine, so the screen view is reported without
                // waiting for data; a deep link replaces the given source with "deeplink".
                viewModel.refreshData(detailsListEnum)
                if (isDeeplink)
                    viewModel.trackScreenViewed(detailsListEnum, "deeplink")
                else viewModel.trackScreenViewed(detailsListEnum, source)
            }
            1 -> {
                val quickTap = target as QuickTap
                val quickTapViewModel = state as QuickTapViewModel
                val onSuccess = data as (quickTap: QuickTap?) -> Unit
                quickTapViewModel.toggleQuickTapFavorite(
                    quickTap =quickTap,
                    isFavorite = isDeeplink,
                    onSuccess = f_2(onSuccess, isDeeplink, 4 )
                )
                // This runs as soon as toggleQuickTapFavorite returns, not from onSuccess, so it
                // does not depend on the toggle succeeding.
                quickTapViewModel.setSkipIntervalSeconds()
            }
            else -> {
                val activity = target as SearchScreenActivity
                val cursorAlpha = state as t2_2<*>
                val query = data as t2_2<*>
                // Hide the keyboard
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    activity.window.decorView.rootView.windowToken,
                    0
                )
                // The screen closes only when the cursorAlpha value is false and either isDeeplink
                // is set or the query is empty; for example, a non-empty query with isDeeplink
                // false only clears results and leaves search mode.
                if (!(cursorAlpha.value as Boolean) && (isDeeplink || (query.value as String).isEmpty())) {
                    // Close the search screen
                    activity.viewModel.searchJob?.cancel(null)
                    activity.finish()
                } else {
                    val searchViewModel = activity.viewModel
                    searchViewModel.searchJob?.cancel(null)
                    searchViewModel.clearSearchResults()
                    searchViewModel.isSearchActive.value = false
                }
            }
        }
    }
}

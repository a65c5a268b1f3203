/*
 * Shows a details list inside a screen scaffold. It collects state from the activity's list and
 * card deck view models, then hands the card deck state and the constructor settings to
 * DetailsListBody.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.composables.ScreenScaffold
import com.briroria.tappingsolution.screens.home.HomeActivity
import res.stringFor
import ui.ScreenContainer

class DetailsListScreen(
    private val activity: DashboardDetailsListActivity,
    private val showBack: Boolean,
    private val listEnum: DetailsListEnum,
    private val title: String,
    private val fromBookmarked: Boolean
) {

    @Composable
    fun Content() {
        // Each new emission recomposes this screen. The state may be null, and then the scaffold
        // title falls back to an empty string.
        val state by activity.detailsListViewModel.state.collectAsState()
        val cardDeckState by activity.cardDeckViewModel.state.collectAsState()



        ScreenContainer {
            // The bar title comes from the view model's titleResId. The title constructor
            // parameter goes only to DetailsListBody.
            ScreenScaffold(
                title = { state?.titleResId?.let { stringFor(it) } ?: "" },
                onBackClick = {
                    if (showBack) {
                        // When showBack is true, back opens HomeActivity instead of finishing this
                        // activity.
                        HomeActivity.start(activity)
                    } else {
                        activity.finish()
                    }
                }
            ) { modifier ->

                DetailsListBody(
                    activity = activity,
                    listEnum = listEnum,
                    title = title,
                    showBack = showBack,
                    fromBookmarked = fromBookmarked,
                    cardDeckState = cardDeckState

                )
            }
        }
    }
}

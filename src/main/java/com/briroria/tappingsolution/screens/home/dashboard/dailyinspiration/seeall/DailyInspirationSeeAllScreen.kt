/*
 * Shows every daily inspiration held by the view model's resource flow, and picks what to draw
 * from that resource's status. On success it logs an analytics event once. It then draws a top bar
 * and a lazy column holding the list description and one DailyInspirationItem per entry, each
 * given the same view model. While loading, a centred spinner is shown.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.ComposableText
import com.briroria.tappingsolution.screens.composables.TopAppBarContent
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.utils.orFalse

@Composable
fun DailyInspirationSeeAllScreen(
    viewModel: DailyInspirationViewModel,
    onBack: () -> Unit = {}
) {
    // Delegating through collectAsState recomposes the screen whenever the flow emits a new
    // resource, so the when below re-evaluates on every status change.
    val inspirationItems by viewModel.inspirationListResourceFlow.collectAsState()
    when (inspirationItems.status) {
        Status.SUCCESS -> {
            // Log the screen view once the content has loaded
            LaunchedEffect("start") {
                // The key is a constant, so this runs once while the success branch stays
                // composed; leaving success and returning re-enters composition and logs again,
                // using whatever fromScreenState holds at that moment.
                AmplitudeManager.getInstance().logDailyInspirationSeeAllScreenLoaded(viewModel.fromScreenState.value)
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TopAppBarContent(
                    onBack = onBack
                )
                LazyColumn(
                    modifier = Modifier
                        .statusBarsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    item {
                        // Null data or a null description falls back to an empty string, so the
                        // header item is always emitted.
                        ComposableText(
                            text = (inspirationItems.data as DailyInspirationsList?)?.description
                            ?: "",
                            modifier = Modifier
                                .padding(
                                    vertical = 24.dp
                                )
                        )
                    }
                    // orFalse turns the null from a missing list or missing data into false, so no
                    // rows are added in those cases or for an empty list.
                    if ((inspirationItems.data as DailyInspirationsList?)?.dailyInspirationList?.isNotEmpty()
                            .orFalse()
                    ) {
                        // The cast to a non-null list relies on the check above having confirmed
                        // the list exists and is non-empty.
                        items((inspirationItems.data as DailyInspirationsList?)?.dailyInspirationList as List<DailyInspiration>) {
                            DailyInspirationItem(
                                modifier = Modifier.padding(
                                    horizontal = 24.dp
                                ),
                                dailyInspiration = it,
                                viewModel = viewModel
                            )
                        }
                    }
                }
            }
        }

        // Nothing is drawn for this status.
        Status.ERROR -> {

        }

        Status.LOADING -> {
            LoadingContent()
        }

        Status.IDLE -> {

        }
    }
}

/**
 * Fills the space it is given and centres an indeterminate progress indicator in it.
 */
@Composable
fun LoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

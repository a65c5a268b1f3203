/*
 * Shows the full list of daily inspirations from the view model's state flow, choosing the content
 * by the response status. On success it tracks a telemetry event named by the view model and shows
 * a toolbar, a title taken from the response description, and one item row per inspiration. On
 * loading it shows a centered spinner, and on error or idle it draws nothing.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_see_all

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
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

import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.ItemTitleText
import com.briroria.tappingsolution.screens.composables.Toolbar
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationViewModel

import telemetry.TelemetryHolder

@Composable
fun DailyInspirationSeeAllScreen(
    viewModel: DailyInspirationViewModel,
    onBackClick: () -> Unit = {},
) {
    // Collecting the flow as state recomposes the screen on each new response, so the status
    // branch below is chosen again every time the view model emits.
    val response by viewModel.dailyInspirations.collectAsState()
    when (response.status) {
        Status.SUCCESS -> {
            // With a constant key the event fires once while the success branch stays composed.
            // New data alone does not resend it, but going through loading and back to success
            // does.
            LaunchedEffect("start") {
                TelemetryHolder.instance.trackEvent(viewModel.eventName.value)
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Toolbar(onBackClick = onBackClick)
                LazyColumn(
                    modifier = Modifier.navigationBarsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title is the first lazy item, so it scrolls with the rows, and a null
                    // description shows empty text.
                    item {
                        ItemTitleText(
                            text = response.data?.description ?: "",
                            modifier = Modifier.padding(vertical = 24.dp)
                        )
                    }
                    // A null or empty list leaves only the title.
                    if (response.data?.dailyInspirationList?.isNotEmpty() == true) {
                        items(response.data?.dailyInspirationList as List<DailyInspiration>) { item ->
                            DailyInspirationItem(
                                modifier = Modifier.padding(
                                    horizontal = 24.dp
                                ),
                                item = item,
                                viewModel = viewModel
                            )
                        }
                    }
                }
            }
        }

        Status.LOADING -> {
            LoadingContent()
        }

        // Neither state renders anything, not even the toolbar.
        Status.ERROR, Status.IDLE -> {
        }
    }

}

@Composable
fun LoadingContent() {
    // Full-size box with a centered circular progress indicator
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

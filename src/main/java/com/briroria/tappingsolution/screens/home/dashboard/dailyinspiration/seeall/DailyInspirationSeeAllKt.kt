/*
 * Renders the see-all list of daily inspirations from the view model's resource state and sends
 * taps to DailyInspirationClickAction. The screen shows a spinner while the resource is loading.
 * On success it shows a back bar above a lazy list of items, and it shows nothing for error or
 * idle. Each item combines its premium flag with the subscription state to choose a lock or play
 * icon. The row and the icon both run the same action.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.composables.BackNavigationBar
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.network.utils.Status

@Composable
fun DailyInspirationSeeAllScreen(
    viewModel: DailyInspirationViewModel,
    onClick: () -> Unit,
) {
    // The resource is collected as state, so a status change recomposes the screen and switches
    // the branch below.
    val dailyInspirations = viewModel.dailyInspirationsResource.collectAsState()
    when (dailyInspirations.value.status) {
        Status.LOADING -> {
            LoadingIndicator()
        }

        Status.SUCCESS -> {
            // Because the key is constant, onSeeAllScreenStarted runs once while the success
            // branch stays composed. It runs again if the status leaves SUCCESS and later returns.
            LaunchedEffect("start") {
                viewModel.onSeeAllScreenStarted()
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BackNavigationBar(onBackClick = onClick)
                LazyColumn(
                    modifier = d0.c_2.o(Modifier),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // If data is null, the list is empty rather than failing.
                    items(dailyInspirations.value.data.orEmpty()) { inspiration ->
                        DailyInspirationItem(
                            modifier = Modifier,
                            dailyInspiration = inspiration,
                            viewModel = viewModel,
                        )
                    }
                }
            }
        }

        Status.ERROR -> { }
        Status.IDLE -> { }
    }
}

@Composable
fun DailyInspirationItem(
    modifier: Modifier,
    dailyInspiration: DailyInspiration,
    viewModel: DailyInspirationViewModel,
) {
    // When this flag is true, the lock is hidden even for premium items.
    val selectedTab by viewModel.subscriptionStatusState.collectAsState()
    // Only isPremium equal to 1 counts as premium. Any other value, such as 0, is treated as free.
    val isPremium by remember { mutableStateOf(dailyInspiration.isPremium == 1) }
    // For example, a premium item with the flag false shows the lock and takes the locked path.
    // The same item with the flag true shows play and opens the detail screen.
    val showLockIcon = isPremium && !selectedTab

    // The action is keyed on showLockIcon, so it is rebuilt when the subscription flag flips and
    // the row then takes the other path.
    val onClick =
        remember(showLockIcon, viewModel, dailyInspiration) {
            DailyInspirationClickAction(
                fromPlayButton = showLockIcon,
                viewModel = viewModel,
                inspiration = dailyInspiration
            )
        }

    ConstraintLayout(
        modifier = modifier.clickable(onClick = onClick),
    ) {
        val (title, play) = createRefs()

        Text(
            text = dailyInspiration.title.orEmpty(),
            modifier =
                Modifier
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
        )

        val painter =
            when {
                showLockIcon -> {
                    painterResource(R.drawable.lock_icon_orange_background)
                }

                else -> {
                    painterResource(R.drawable.ic_play_btn)
                }
            }

        // Kind 0 with title passed as both references aligns the icon's top and bottom with the
        // title's edges. It also pins the icon to the parent end, so it sits level with the title
        // on the far side.
        Image(
            painter = painter,
            contentDescription = "Play Daily Inspiration",
            modifier =
                Modifier
                    .clickable(
                        onClick =
                            DailyInspirationClickAction(
                                fromPlayButton = showLockIcon,
                                viewModel = viewModel,
                                inspiration = dailyInspiration
                            ),
                    ).constrainAs(play, ConstraintSetBuilder(title, title, 0)),
        )
    }
}

@Composable
fun LoadingIndicator() {
    Box(
        modifier = d0.u1_2.c(Modifier, 1f),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

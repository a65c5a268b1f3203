package com.briroria.tappingsolution.screens.home.challenges

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.briroria.tappingsolution.screens.composables.HeaderBar
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.composables.NoInternetConnection
import com.briroria.tappingsolution.screens.composables.RefreshableContainer

/**
 * The content shows only when the network is available and the status ordinal is 0. Ordinal 2
 * shows a spinner, and 1 or 3 show nothing below the header.
 */
@Composable
fun ChallengesScreen(viewModel: ChallengesViewModel) {
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val challengeList = viewModel.challengeListFlow.collectAsState()
    val favorites = viewModel.favoritesFlow.collectAsState()
    val categories = viewModel.categoriesFlow.collectAsState()
    val isNetworkAvailable = viewModel.networkStatusState.collectAsState()
    val isFavorite = viewModel.isFavoriteState.collectAsState()
    val loadingStatus = viewModel.loadingStatus.collectAsState()
    // Held in composition only, so it resets to false whenever the screen leaves composition.
    val isRefreshing = remember { mutableStateOf(false) }

    // Keyed on viewModel, these click lambdas stay the same across recompositions. Action 0 goes
    // to the start button and 1 to the end.
    HeaderBar(
        onStartClick = remember(viewModel) { ChallengesHeaderAction(viewModel, 0) },
        onEndClick = remember(viewModel) { ChallengesHeaderAction(viewModel, 1) }
    )

    // Network state is checked before loading status, so offline always shows NoInternetConnection
    // whatever the status.
    if (isNetworkAvailable.value) {
        // Branches follow the declaration order of Status
        when (loadingStatus.value.ordinal) {
            0 -> RefreshableContainer(
                null,
                isRefreshing.value,
                remember(viewModel, coroutineScope) {
                    RefreshChallengesAction(viewModel, coroutineScope, isRefreshing)
                }
            ) {
                ChallengesScreenContent(favorites, challengeList, categories, context, viewModel, isFavorite)
            }
            1 -> Unit
            2 -> LoadingIndicator()
            3 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        NoInternetConnection()
    }
}

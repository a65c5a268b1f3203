/*
 * Draws the challenges tab from the view model's state flows and hosts that screen in a fragment.
 * The fragment's ComposeView invokes ChallengesContentLambda. ChallengesScreen collects each flow
 * as Compose state, always draws the top bar, and then picks one body. It shows no-connection
 * content when the network flag is false, and otherwise picks the body by loading status. The
 * remembered isRefreshing flag is read by RefreshableContent and handed to the refresh action, and
 * refreshDone sets such a flag back to false.
 */
@file:JvmName("ChallengesFragmentKt")

package com.briroria.tappingsolution.screens.home.challenges

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.AppComposables
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Composable
fun ChallengesScreen(viewModel: ChallengesViewModel) {
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val challengeList = viewModel.challengeListFlow.collectAsState()
    val favorites = viewModel.favoritesFlow.collectAsState()
    val categories = viewModel.categoriesFlow.collectAsState()
    // The network StateFlow already holds a value, so collectAsState starts from it instead of a
    // placeholder.
    val isNetworkAvailable = viewModel.networkStatusState.collectAsState()
    val isFavorite = viewModel.isFavoriteState.collectAsState()
    val loadingStatus = viewModel.loadingStatus.collectAsState()
    // Remembered so the spinner flag survives recomposition. A plain mutableStateOf would reset to
    // false on every recomposition.
    val isRefreshing = remember { mutableStateOf(false) }

    AppComposables.TopBar(
        onClick = remember(viewModel) { ChallengesHeaderAction(viewModel, 0) },
        onBack = null
    )

    // Connectivity is checked before loading status, so offline always shows the no-connection
    // content, even after data has loaded.
    if (isNetworkAvailable.value) {
        // Branches follow the declaration order of Status
        when (loadingStatus.value) {
            Status.SUCCESS -> AppComposables.RefreshableContent(
                null,
                isRefreshing.value,
                remember(viewModel, coroutineScope) {
                    // Keyed on viewModel and scope, so the refresh callback is built once per pair
                    // and not again on each recomposition.
                    ChallengesRefreshAction(viewModel, coroutineScope, isRefreshing)
                },
                ChallengeScreenContent(favorites, challengeList, categories, context, viewModel, isFavorite),
                currentComposer, 0
            )
            // ERROR and IDLE draw nothing below the top bar.
            Status.ERROR -> Unit
            Status.LOADING -> AppComposables.LoadingIndicator(null, 0f, 0L, true, 0L, currentComposer, 0, 0)
            Status.IDLE -> Unit
        }
    } else {
        AppComposables.NoConnectionContent(0, 1, currentComposer, null)
    }
}

/**
 * The refresh coroutine the pull to refresh launches: the spinner clears after a fixed 2000 ms,
 * however long the refresh takes.
 */
fun refreshDone(visibleState: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    delay(2000)
    visibleState.value = false
}

/**
 * The Challenges tab of HomeActivity (nav_challenges of its graph): the screen is drawn by
 * Compose, its view model from the DI graph (HomeActivity's Hilt view-model factory).
 */
@AndroidEntryPoint
class ChallengesFragment : Fragment() {
    /**
     * Only the factory comes from the activity; the owner stays this fragment, so the view model
     * lives as long as the fragment.
     */
    @JvmField
    val viewModel: Lazy<ChallengesViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }

    /**
     * Each call creates a new ComposeView, so the composition is rebuilt whenever the fragment's
     * view is recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { ChallengesContentLambda(this@ChallengesFragment, 0).invoke(currentComposer, 0) }
        }
}

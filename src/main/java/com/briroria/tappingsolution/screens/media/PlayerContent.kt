/*
 * Composes the player screen. It collects the view-model flows as state, builds the subtitle and
 * creates remembered callback objects. Then it hands these, the unwrapped MutableState values and
 * onSeek to PlayerScreen. Reading each .value during composition makes a change to any of these
 * states recompose this content.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import callbacks.UserActionHandler
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.getLocalizedSeriesSubtitle
import com.briroria.tappingsolution.screens.media.components.PlayerScreen

class PlayerContent(
    val viewModel: AudioPlayerViewModel,
    val onBack: () -> Unit,
    val onShare: () -> Unit,
    val onFavorite: () -> Unit,
    val onNext: () -> Unit,
    val onPrevious: () -> Unit,
    val onSeek: (Float) -> Unit,
    val isPlayingState: MutableState<Boolean>,
    val isFavoriteState: MutableState<Boolean>,
    val playerState: MutableState<PlaybackState>,
    val sessionState: MutableState<Session>,
    val durationState: MutableState<Int>,
    val positionState: MutableState<Int>,
    val isLoadingState: MutableState<Boolean>,
    val alphaState: MutableState<Float>,
    val backgroundState: MutableState<Int>,
) : UserActionHandler {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, invoke: Int
    ) {
        val playerUiState = viewModel.playerUiStateFlow.collectAsState()
        // Title and series show an empty string until their flows first emit.
        val titleState = viewModel.titleState.collectAsState("")
        val seriesState = viewModel.seriesState.collectAsState("")
        val chapterNameState = viewModel.currentTappingMeditationChapterName.collectAsState()

        // Global series prefer the session's localized subtitle, falling back to the series text
        val subtitle = (if (viewModel.isGlobalSeries) {
            sessionState.value.getLocalizedSeriesSubtitle(LocalContext.current)
                .ifEmpty { seriesState.value }
        } else {
            seriesState.value
        }) ?: ""

        // Keyed on viewModel, so these callback objects survive recomposition. Id 10 runs the
        // download flow, and id 2 updates the skip interval and toggles the session favorite.
        val onDownload = remember(viewModel) { AudioPlayerCallback(viewModel, 10) }
        val onToggleFavorite = remember(viewModel) { AudioPlayerCallback(viewModel, 2) }
        // The passed lambdas are part of the keys, so a new lambda from the caller creates a new
        // callback object.
        val onBackClick = remember(viewModel, onBack) { PlayerControlCallback(viewModel, onBack, 0) }
        val onShareClick = remember(viewModel, onShare) { PlayerControlCallback(viewModel, onShare, 1) }
        val onFavoriteClick = remember(viewModel, onFavorite) { PlayerControlCallback(viewModel, onFavorite, 2) }
        val onNextClick = remember(viewModel, onNext) { PlayerControlCallback(viewModel, onNext, 3) }
        val onPreviousClick = remember(viewModel, onPrevious) { PlayerControlCallback(viewModel, onPrevious, 4) }
        // With no keys, this instance stays bound to the backgroundState seen on first
        // composition.
        val onBackgroundChange = remember { StateChangeCallback(0, backgroundState) }
        // AudioPlayerCallback has no branch for id 11, so this only calls setSkipIntervalSeconds.
        val onSkipInterval = remember(viewModel) { AudioPlayerCallback(viewModel, 11) }

        // Arguments are positional, so their order must match PlayerScreen's parameter list
        // exactly.
        PlayerScreen(
            titleState.value,
            subtitle,
            playerUiState.value,
            isFavoriteState.value,
            playerState.value,
            durationState.value,
            positionState.value,
            isLoadingState.value,
            alphaState.value,
            chapterNameState.value,
            isPlayingState.value,
            viewModel,
            onDownload,
            onToggleFavorite,
            onBackClick,
            onShareClick,
            onFavoriteClick,
            onNextClick,
            onPreviousClick,
            onBackgroundChange,
            onSeek,
            onSkipInterval,
        )
    }
}

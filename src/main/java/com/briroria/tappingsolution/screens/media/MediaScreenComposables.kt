package com.briroria.tappingsolution.screens.media

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaController
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quicktaps.isFree
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.composables.AppComposables
/* held out until X1 (imports of the held player screens below)
import com.briroria.tappingsolution.screens.media.components.MediaComposables
*/
import com.briroria.tappingsolution.utils.AppUtils
import com.google.common.util.concurrent.ListenableFuture
/* held out until X1 (imports of the held player screens below)
import app.composables.lambdas.Dialogs
import download.DownloadState
*/
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * Player screens for audio sessions and quick-tap videos, the player settings page, and a helper
 * that opens the audio player.
 */
object MediaScreenComposables {

    /* held out until X1 (another version of the audio player screen: the built AudioPlayerComposables draws it; AudioPlayerViewModel members, MediaComposables, MediaControllerComposables exist nowhere)
    /**
     * Shared audio controls: the dialog picked by screenToShow, the session details while paused,
     * the loading spinner, the fading controls and the buffering overlay. It reads all player
     * state from audioPlayerViewModel and sends user actions back through the callbacks.
     */
    @Composable
    fun AudioCoreController(
        audioPlayerViewModel: AudioPlayerViewModel,
        onSettingsClick: () -> Unit,
        onSeekBackwardsClick: () -> Unit,
        onSeekForwardsClick: () -> Unit,
        onPlay: () -> Unit,
        onPlaySpeedChanged: (Float) -> Unit,
        onSkipIntro: () -> Unit,
        onSkipOutro: ((Int) -> Unit)?
    ) {
        val context = LocalContext.current

        // Tri-state: null means nothing is pending, and true is set by onDispose. The next onClick
        // then sees true, closes the delete dialog and restores playback at the estimated offset.
        // Any onClick resets it to null, so a restore happens at most once per dispose.
        val showSettings = remember { mutableStateOf<Boolean?>(null) }
        val showDeleteDialog = remember { mutableStateOf(false) }
        val userPaused = audioPlayerViewModel.userPaused.collectAsState()
        val playerTrackCurrentPositionMilli = audioPlayerViewModel.playerTrackCurrentPositionMilli.collectAsState()
        val playerTrackMax = audioPlayerViewModel.playerTrackMax.collectAsState()
        val screenToShow = audioPlayerViewModel.screenToShow.collectAsState()
        val playbackState = audioPlayerViewModel.playbackState.collectAsState(initial = PlayerState.Idle)
        val audioPlaybackSpeed = audioPlayerViewModel.audioPlaybackSpeed.collectAsState()
        val isBuffering = audioPlayerViewModel.isBuffering.collectAsState()
        val currentSession = audioPlayerViewModel.currentSession.collectAsState()
        val showControls = audioPlayerViewModel.showControls.collectAsState()
        val estimatedOffsetMs = audioPlayerViewModel.estimatedOffsetMs.collectAsState()
        val isGuestUser = audioPlayerViewModel.isGuestUser.collectAsState()
        val skipIntervalInSeconds = audioPlayerViewModel.skipIntervalInSeconds.collectAsState()

        // Keyed on Unit, so observing starts once each time this composable enters composition,
        // not on recomposition.
        LaunchedEffect(Unit) {
            audioPlayerViewModel.startObservingPlayer()
        }

        when (screenToShow.value) {
            ScreenToShow.None -> Unit
            ScreenToShow.Saving -> {
                AppComposables.ShowLoader {
                    audioPlayerViewModel.dismissScreen()
                }
            }

            ScreenToShow.DeleteConfirmation -> {
                Dialogs.CustomAlertDialogue(
                    title = stringResource(id = R.string.confirm_deletion),
                    text = stringResource(id = R.string.delete_confirmation_question),
                    confirmButtonText = stringResource(id = R.string.delete),
                    dismissButtonText = stringResource(id = R.string.cancel),
                    onDismissRequest = {
                        audioPlayerViewModel.dismissScreen()
                    },
                    onConfirmPress = {
                        audioPlayerViewModel.deleteDownloadedSession()
                    }
                )
            }

            // With a null onSkipOutro, a time chosen in this dialog is dropped. Only
            // onDismissPress clears the screen.
            ScreenToShow.SkipOffset -> {
                Dialogs.OffsetInputDialog(
                    skipIntervalInSeconds = skipIntervalInSeconds.value,
                    isLoggedInToAccount = !isGuestUser.value,
                    onDismissPress = {
                        audioPlayerViewModel.dismissScreen()
                    },
                    onChangeTimePress = { milliSeconds ->
                        onSkipOutro?.invoke(milliSeconds)
                    }
                )
            }
        }

        AppComposables.ScaffoldWithMediaControllerChecker(
            onClick = {
                if (showSettings.value == true) {
                    showDeleteDialog.value = false
                    audioPlayerViewModel.restorePlayback(estimatedOffsetMs.value)
                }
                showSettings.value = null
            },
            onDispose = {
                showSettings.value = true
            }
        )

        // Runs on first composition and again each time the speed changes, so the player always
        // gets the stored speed, even when this screen is rebuilt.
        LaunchedEffect(audioPlaybackSpeed.value) {
            audioPlayerViewModel.applyPlaybackSpeed(audioPlaybackSpeed.value)
        }

        // Same pattern for the offset: the current value is pushed once at start and again on
        // every change.
        LaunchedEffect(estimatedOffsetMs.value) {
            audioPlayerViewModel.updateEstimatedOffset(estimatedOffsetMs.value)
        }

        AnimatedVisibility(visible = userPaused.value) {
            MediaComposables.SessionDetails(context, currentSession.value, audioPlayerViewModel)
        }

        // This full-size box takes taps anywhere on the screen that no child consumes and flips
        // control visibility. indication = null stops a ripple from covering the whole player. The
        // interaction source is remembered inside composed so it lives with the modifier.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        audioPlayerViewModel.setControlsVisible(!showControls.value)
                    }
                }
        ) {
            AnimatedVisibility(
                visible = audioPlayerViewModel.isLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                CircularProgressIndicator()
            }

            // The controls stay hidden while loading, so the spinner and the controls never show
            // together. The 900 ms fades keep the tap-to-toggle from flickering.
            AnimatedVisibility(
                visible = showControls.value && !audioPlayerViewModel.isLoading,
                enter = fadeIn(animationSpec = tween(durationMillis = 900)),
                exit = fadeOut(animationSpec = tween(durationMillis = 900))
            ) {
                MediaControllerComposables.MediaControllerOutlined(
                    isUserPaused = userPaused.value,
                    playerTrackCurrentPositionMilli = playerTrackCurrentPositionMilli.value,
                    playerTrackMax = playerTrackMax.value,
                    playbackState = playbackState.value,
                    session = currentSession.value,
                    estimatedOffsetMs = estimatedOffsetMs.value,
                    playSpeed = audioPlaybackSpeed.value,
                    isBuffering = isBuffering.value,
                    showDeleteDialog = showDeleteDialog,
                    onSettingsClick = onSettingsClick,
                    onPlay = onPlay,
                    onSeek = { value ->
                        audioPlayerViewModel.seekTo(value)
                    },
                    onSeekBackwards = onSeekBackwardsClick,
                    onSeekForwards = onSeekForwardsClick,
                    onSkipIntro = onSkipIntro,
                    onPlaybackSpeedChange = onPlaySpeedChanged
                )
            }

            // Drawn last in the box, so it sits above the controls when buffering. Its action asks
            // the view model to retry.
            MediaComposables.BufferingOverlay(isBuffering.value) {
                audioPlayerViewModel.retryPlayback()
            }
        }
    }

    /**
     * Audio player: cover image, session title, shared controls, the settings sheet and download
     * popups, all driven by audioPlayerViewModel.
     */
    @UnstableApi
    @Composable
    fun AudioPlayerScreen(
        controllerFuture: ListenableFuture<MediaController>,
        audioPlayerViewModel: AudioPlayerViewModel,
        onSkipOutro: ((Int) -> Unit)?
    ) {
        val context = LocalContext.current

        // The PlayerView is built once and kept across recompositions. The nested state means
        // readers go through value.value to reach the view.
        val playerView = remember {
            mutableStateOf(mutableStateOf(PlayerView(context, null)))
        }

        val showSettings = remember { mutableStateOf(false) }

        val downloadState = audioPlayerViewModel.downloadState.collectAsState(initial = DownloadState.Idle)
        val isMediaLoaded = audioPlayerViewModel.isMediaLoaded.collectAsState()
        val currentSession = audioPlayerViewModel.currentSession.collectAsState()
        // The title text is hidden when the notification icon type equals NO_AVATAR's number.
        val shouldHideLogoText = AppUtils.getNotificationIconType(audioPlayerViewModel.userProvider) ==
            AvatarEnum.NO_AVATAR.number

        val title = remember { mutableStateOf("") }
        val showMediaController = remember { mutableStateOf(true) }
        val sessionChangeCount = remember { mutableIntStateOf(0) }

        AppComposables.ScaffoldWithMediaControllerChecker(
            onClick = {
                audioPlayerViewModel.initializeWorkHubMediaController(controllerFuture, playerView.value.value)
            }
        )

        // The constant key makes this run once, so the title is filled before the session flow
        // below first emits.
        LaunchedEffect("start") {
            title.value = currentSession.value.sessionTitle.orEmpty()
        }

        // snapshotFlow emits the current session at once and then only on changes. The count is
        // therefore 1 after the first composition and goes up by one per new session. It is passed
        // to the download popups along with the state.
        LaunchedEffect(Unit) {
            snapshotFlow { currentSession.value }.collect { session ->
                sessionChangeCount.intValue++
                title.value = session.sessionTitle.orEmpty()
                // Each new session brings the title overlay back, even if it was hidden before.
                showMediaController.value = true
                audioPlayerViewModel.onSessionChanged(session)
            }
        }

        BackHandler {
            audioPlayerViewModel.onBackPressed()
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            AudioCoverImage(audioPlayerViewModel)

            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The title shows only when the media is loaded, the player is Ready and the
                // avatar type allows it. Any of these going false fades it out over 500 ms.
                AnimatedVisibility(
                    visible = showMediaController.value && isMediaLoaded.value &&
                        audioPlayerViewModel.playerUiState.value == PlayerState.Ready && !shouldHideLogoText,
                    enter = fadeIn(animationSpec = keyframes { durationMillis = 500 }),
                    exit = fadeOut(animationSpec = keyframes { durationMillis = 500 })
                ) {
                    Text(text = title.value)
                }
            }

            AudioCoreController(
                audioPlayerViewModel = audioPlayerViewModel,
                onSettingsClick = {
                    showSettings.value = true
                },
                onSeekBackwardsClick = {
                    if (downloadState.value !is DownloadState.InProgress) {
                        audioPlayerViewModel.seekBack()
                    }
                },
                onSeekForwardsClick = {
                    if (downloadState.value !is DownloadState.InProgress) {
                        audioPlayerViewModel.seekForward()
                    }
                },
                onPlay = {
                    audioPlayerViewModel.playPause()
                },
                onPlaySpeedChanged = { value ->
                    audioPlayerViewModel.setAudioPlayBackSpeed(value)
                },
                onSkipIntro = {
                    audioPlayerViewModel.skipIntro()
                },
                onSkipOutro = {
                    onSkipOutro?.invoke(it)
                }
            )

            AnimatedVisibility(
                visible = showSettings.value,
                enter = fadeIn() + slideInVertically(),
                exit = fadeOut() + slideOutVertically()
            ) {
                MediaComposables.AudioSettings(audioPlayerViewModel, currentSession.value) {
                    showSettings.value = false
                }
            }

            // There are two separate popups, one for InProgress and one for Completed. Each has
            // its own fade, so moving from one state to the other cross-fades rather than swapping
            // content inside one popup.
            AnimatedVisibility(
                visible = downloadState.value is DownloadState.InProgress,
                enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500))
            ) {
                MediaComposables.DownloadStatusPopup(downloadState.value, sessionChangeCount.intValue) {
                    audioPlayerViewModel.clearDownloadState()
                }
            }

            AnimatedVisibility(
                visible = downloadState.value is DownloadState.Completed,
                enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500))
            ) {
                MediaComposables.DownloadStatusPopup(downloadState.value, sessionChangeCount.intValue) {
                    audioPlayerViewModel.clearDownloadState()
                }
            }
        }
    }

    /**
     * Draws nothing until the media is loaded. The chapter image is used only for an audiobook
     * chapter with a known subcategory. Every other case, including a null subcategory, falls back
     * to the generic background.
     */
    @Composable
    private fun AudioCoverImage(
        audioPlayerViewModel: AudioPlayerViewModel
    ) {
        val mediaType = audioPlayerViewModel.mediaType.collectAsState()
        val currentSession = audioPlayerViewModel.currentSession.collectAsState()
        val isMediaLoaded = audioPlayerViewModel.isMediaLoaded.collectAsState()
        val viewWidth = audioPlayerViewModel.viewWidth.collectAsState(initial = null)
        val viewHeight = audioPlayerViewModel.viewHeight.collectAsState(initial = null)

        if (isMediaLoaded.value) {
            val category = audioPlayerViewModel.subCategoryHolder.subCategory.value
            if (category != null) {
                if (mediaType.value == MediaTypes.AUDIOBOOK &&
                    currentSession.value.isAudiobookChapter
                ) {
                    MediaComposables.AudiobookChapterImage(
                        imageUrl = category.getSubCategoryImage().orEmpty()
                    )
                } else {
                    MediaComposables.MediaBackground(
                        viewWidthSize = viewWidth.value,
                        viewHeightSize = viewHeight.value
                    )
                }
            } else {
                MediaComposables.MediaBackground(
                    viewWidthSize = viewWidth.value,
                    viewHeightSize = viewHeight.value
                )
            }
        }
    }

    */
    /**
     * Settings page. Each field is seeded once from shared preferences and the current user.
     * rememberSaveable keeps unsaved edits across configuration changes, so later changes to the
     * preferences do not reset fields already on screen.
     */
    @Composable
    fun PlayerSettingsScreen(
        isQuickTap: Boolean,
        isBackgroundMusicOn: Boolean,
        onBackClick: () -> Unit,
        onVolumeChange: (Float) -> Unit,
        onSaveSettings: () -> Unit,
        isAvatarEnabled: Boolean,
        onChangeBackgroundMusic: (Int) -> Unit,
        screenViewSource: ScreenViewSource,
        viewModel: PlayerSettingsViewModel
    ) {
        val context = LocalContext.current
        val preferences = AppUtils.getSharedPreferences(context)
        val avatars = AvatarEnum.getAvatarList()
        val backgrounds = PlayerBackgroundEnum.getBackgroundList()
        val backgroundMusic = PlayerBackgroundMusicEnum.getMusicList()

        // With no user, userId is null, and the per-user lookups below receive null.
        val user: User? = viewModel.userProvider.getUser()
        val userId = user?.userId

        val selectedAvatar = rememberSaveable {
            mutableStateOf(AppUtils.getSelectedAvatar(preferences, userId, isAvatarEnabled))
        }
        val voiceVolume = rememberSaveable {
            PlayerPreferenceSupplier(preferences, 0)()
        }
        val musicVolume = rememberSaveable {
            PlayerPreferenceSupplier(preferences, 1)()
        }
        val selectedBackground = rememberSaveable {
            PlayerPreferenceSupplier(preferences, 2)()
        }
        val isAutoPlayEnabled = rememberSaveable {
            PrefValueSupplier(preferences, userId, 0)() as MutableState<Boolean>
        }
        val isSkipIntroEnabled = rememberSaveable {
            PrefValueSupplier(preferences, userId, 1)() as MutableState<Boolean>
        }
        val selectedMusic = rememberSaveable {
            PlayerPreferenceSupplier(preferences, 3)()
        }

        // Leaving without saving restores the stored background music
        val onBack: () -> Unit = {
            selectedMusic.intValue = AppUtils.getBackgroundMusic(preferences)
            onChangeBackgroundMusic(selectedMusic.intValue)
            onBackClick()
        }

        // System back goes through onBack too, so it also restores the stored background music.
        BackHandler { onBack() }

        Box(
            modifier = Modifier
                .background(LocalAppColors.current.background)
                .fillMaxSize()
                .systemBarsPadding()
        ) {
            // The outer box already applies system bar padding. Zero content insets keep the
            // Scaffold from adding the same insets a second time.
            Scaffold(
                topBar = {
                    AppComposables.SettingsTopBar(screenViewSource, onBack)
                },
                containerColor = Color.Transparent,
                contentWindowInsets = WindowInsets(0, 0, 0, 0)
            ) { innerPadding ->
                MediaScreenContent(
                    paddingValues = innerPadding,
                    quickTapAvatarModeOn = isAvatarEnabled,
                    preferences = preferences,
                    userId = userId,
                    quickTapAvatarMode = selectedAvatar,
                    selectedAvatarId = voiceVolume,
                    selectedBackgroundId = musicVolume,
                    desiredVolume = selectedBackground,
                    autoStopMusic = isAutoPlayEnabled,
                    skipSessionSwitch = isSkipIntroEnabled,
                    selectedBackgroundMusicId = selectedMusic,
                    analyticsTracker = viewModel,
                    avatars = avatars,
                    context = context,
                    backgrounds = backgrounds,
                    backgroundMusicOptions = backgroundMusic,
                    screenViewSource = screenViewSource,
                    onSaveSettings = onSaveSettings,
                    showSkipRatings = isQuickTap,
                    onBackgroundMusicSelected = onChangeBackgroundMusic,
                    onVolumeChanged = { onVolumeChange(it.toFloat()) },
                    showSettingsControls = isBackgroundMusicOn
                )
            }
        }
    }

    /* held out until X1 (another version of the quick-tap video screen: the built VideoPlayerScreen draws it; MediaPlayerViewModel, MediaComposables exist nowhere)
    /**
     * Quick-tap video player. It shows the paywall for non-free content when the user is not
     * premium. Otherwise it starts playback through the controller and tracks the play.
     */
    @UnstableApi
    @Composable
    fun VideoPlayerScreen(
        quickTap: QuickTap,
        controllerFuture: ListenableFuture<MediaController>,
        source: String,
        mediaPlayerViewModel: MediaPlayerViewModel,
        onQuickTapSelected: ((QuickTap) -> Unit)?,
        onSubscribeClick: ((Boolean) -> Unit)?,
        onDismissPaywall: (() -> Unit)?,
        onFeedbackClick: (QuickTap) -> Unit,
        onClose: ((Boolean) -> Unit)?
    ) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()

        // Zoom mode crops the video to fill the view. The built-in controller is fully turned off,
        // so only the Compose controls below can drive playback.
        val playerView = remember {
            mutableStateOf(
                mutableStateOf(
                    PlayerView(context, null).apply {
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        hideController()
                        setControllerAutoShow(false)
                        useController = false
                    }
                )
            )
        }

        val quickTapChangeCount = remember { mutableIntStateOf(0) }
        val showSettings = remember { mutableStateOf(false) }
        val isMediaLoaded = mediaPlayerViewModel.isMediaLoaded.collectAsState(initial = false)
        // A null favorite flag counts as not favorite. The value is read once and after that
        // changes only through the favorite callback.
        val favorite = remember { mutableStateOf(quickTap.isQuickTapFavorite() == true) }
        val title = remember { mutableStateOf("") }
        val showMediaController = remember { mutableStateOf(true) }
        val hideShowScreenText = AppUtils.getNotificationIconType(mediaPlayerViewModel.userProvider) ==
            AvatarEnum.NO_AVATAR.number
        val isShareEnabled = remember { mutableStateOf(true) }

        val onPlaybackStart: () -> Unit = {
            mediaPlayerViewModel.trackQuickTapPlayed(quickTap, source)
        }

        // The old playback stops only if the controller is already available; get() on an
        // unfinished future would block. onClose(false) runs before the new quick tap is selected.
        // This coroutine belongs to this composition's scope.
        val onQuickTapChange: (QuickTap) -> Unit = { selected ->
            coroutineScope.launch {
                if (controllerFuture.isDone) {
                    controllerFuture.get().stop()
                }
                onClose?.invoke(false)
                onQuickTapSelected?.invoke(selected)
            }
        }

        val isFree = remember { mutableStateOf(quickTap.isFree()) }
        val isPremium = remember { mutableStateOf(mediaPlayerViewModel.subscriptionManager.isPremium()) }
        val isGuestUser = mediaPlayerViewModel.isGuestUser.collectAsState()
        val skipIntervalInSeconds = mediaPlayerViewModel.skipIntervalInSeconds.collectAsState()
        // Recomputed when isFree or isPremium changes. The skip interval key also rebuilds the
        // derived state, though the result depends only on the two flags.
        val showPaywall = remember(isPremium.value, isFree.value, skipIntervalInSeconds.value) {
            derivedStateOf {
                !isFree.value && !isPremium.value
            }
        }

        LaunchedEffect(Unit) {
            mediaPlayerViewModel.startObservingPlayer()
        }

        // This logging call runs during composition, not in an effect, so it fires each time this
        // branch recomposes while the paywall is shown.
        if (showPaywall.value) {
            mediaPlayerViewModel.logEvent(PlayerEvent.PAYWALL_SHOWN)
            Dialogs.PremiumRequiredDialog(
                skipIntervalInSeconds.value,
                { onDismissPaywall?.invoke() },
                { onSubscribeClick?.invoke(isGuestUser.value) },
                !isGuestUser.value
            )
        }

        // A play is tracked only when the content is free or the user is premium, which matches
        // the paywall condition.
        AppComposables.ScaffoldWithMediaControllerChecker(
            onClick = {
                mediaPlayerViewModel.initializeWorkHubMediaController(controllerFuture, playerView.value.value)
                if (isFree.value || isPremium.value) {
                    onPlaybackStart()
                }
            },
            onResume = {
                isPremium.value = mediaPlayerViewModel.subscriptionManager.isPremium()
            }
        )

        LaunchedEffect("start") {
            title.value = quickTap.getName().orEmpty()
        }

        // The quick tap is loaded once per composition, which sets the change count to 1 and
        // brings the title overlay back.
        LaunchedEffect(Unit) {
            mediaPlayerViewModel.loadQuickTap(quickTap)
            quickTapChangeCount.intValue++
            title.value = quickTap.getName().orEmpty()
            showMediaController.value = true
        }

        // Back stops the player and passes true to onClose. Switching quick taps passes false.
        BackHandler {
            mediaPlayerViewModel.stopPlayer()
            onClose?.invoke(true)
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The factory returns the same remembered PlayerView, so playback is not tied to a
            // view created on recomposition.
            AndroidView(
                factory = { playerView.value.value },
                modifier = Modifier.fillMaxSize()
            )

            // Size collection starts only after the media is loaded, because collectAsState sits
            // inside this branch.
            if (isMediaLoaded.value) {
                val viewWidth = mediaPlayerViewModel.viewWidth.collectAsState(initial = null)
                val viewHeight = mediaPlayerViewModel.viewHeight.collectAsState(initial = null)
                MediaComposables.MediaBackground(
                    viewWidthSize = viewWidth.value,
                    viewHeightSize = viewHeight.value
                )
            }

            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                AnimatedVisibility(
                    visible = showMediaController.value && isMediaLoaded.value &&
                        mediaPlayerViewModel.playerUiState.value == PlayerState.Ready && !hideShowScreenText,
                    enter = fadeIn(animationSpec = keyframes { durationMillis = 500 }),
                    exit = fadeOut(animationSpec = keyframes { durationMillis = 500 })
                ) {
                    Text(text = title.value)
                }
            }

            MediaComposables.QuickTapControls(
                quickTap,
                mediaPlayerViewModel,
                favorite.value,
                { showSettings.value = true },
                {
                    if (isShareEnabled.value) {
                        mediaPlayerViewModel.shareQuickTap(context, quickTap)
                    }
                },
                { isFavorite: Boolean ->
                    favorite.value = isFavorite
                    mediaPlayerViewModel.setFavorite(quickTap, isFavorite)
                },
                { onFeedbackClick(quickTap) },
                { selected: QuickTap -> onQuickTapChange(selected) },
                {
                    // A replay is tracked as a new play start.
                    mediaPlayerViewModel.replay()
                    onPlaybackStart()
                }
            )

            AnimatedVisibility(
                visible = showSettings.value,
                enter = fadeIn() + slideInVertically(),
                exit = fadeOut() + slideOutVertically()
            ) {
                MediaComposables.VideoSettings(mediaPlayerViewModel) {
                    showSettings.value = false
                }
            }
        }
    }
    */
}

package com.briroria.tappingsolution.screens.media

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.services.media.MediaBinder
import com.briroria.tappingsolution.services.media.PlayerService
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.AndroidEntryPoint
import extensions.getParcelableExtraCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Activity responsible for hosting the media player UI for audio sessions and guided meditations.
 *
 * This activity:
 * - Binds to [PlayerService] to manage playback
 * - Communicates with [AudioPlayerViewModel] to track playback state
 * - Handles service lifecycle and cleanup
 * - Observes player events
 */
@AndroidEntryPoint
class AudioPlayerActivity : Hilt_AudioPlayerActivity() {
    val viewModel by viewModels<AudioPlayerViewModel>()
    var mediaController: androidx.media3.common.Player? = null
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    var playerService: PlayerService? = null
    private var isServiceBound = false

    companion object {
        const val DEFAULT_ID = 0
    }

    // Service connection to communicate with PlayerService
    private val serviceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(
                name: ComponentName?,
                service: IBinder?,
            ) {
                // A binder of any other type leaves playerService null and isServiceBound false,
                // so onStop and onDestroy will not unbind it.
                val binder = service as? MediaBinder
                if (binder == null) {
                    return
                }
                playerService = binder.service as? PlayerService
                // The bound flag is set only once the connection callback arrives, not when
                // bindService is called. Until then onStop skips unbinding.
                isServiceBound = true
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                isServiceBound = false
                playerService = null
            }
        }

    /**
     * Initializes the activity by:
     * - Setting the content view and player UI
     * - Reading and parsing the passed session info
     * - Connecting to [AudioPlayerViewModel] and session data
     * - Observing playback events and user actions
     *
     * @param savedInstanceState Bundle containing activity's previous state, if any
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // The screen is kept on from the start. applyDialogVisibility clears or restores the flag
        // later.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Get the session from the extras passed to the activity
        val session =
            intent.getParcelableExtraCompat(MediaTypes.SESSION.value, Session::class.java) ?: return

        val tappingSubCategory =
            intent.getParcelableExtraCompat(MediaTypes.AUDIOBOOK.value, TappingSubCategory::class.java)

        val challenge = intent.getParcelableExtraCompat(
            "ALL_CHALLENGES",
            Challenge::class.java,
        )

        val fromChallengeSession = intent.getBooleanExtra("from_challenges", false)
        // -1 means no user series id was passed.
        val challengesUserSeriesId = intent.getIntExtra("USER_SERIES_ID", -1)

        // Challenge data is set only when the intent is flagged as from challenges and the
        // challenge carries a userChallenge.
        if (fromChallengeSession && challenge?.userChallenge != null) {
            viewModel.setChallengeData(challenge)
        }

        // Pass session and category to the ViewModel
        viewModel.setCategoryCollection(tappingSubCategory)
        viewModel.setupAudiobookFavorites()

        viewModel.apply {
            updateSession(session)
            isSeriesSession = session.isSeriesSession()
            fromChallenge = fromChallengeSession
            challengeUserSeriesId = challengesUserSeriesId
            dynamicSessionNameVisibility(true)
        }

        val sessionToken =
            SessionToken(
                applicationContext,
                ComponentName(applicationContext, PlayerService::class.java),
            )
        // The controller connects asynchronously. The future is released in onDestroy.
        controllerFuture = MediaController.Builder(applicationContext, sessionToken).buildAsync()

        // Composable UI that provides the audio player interface
        setContent {
            val coroutineScope = rememberCoroutineScope()
            val isDialogVisible by viewModel.isDialogVisible.collectAsState()

            LaunchedEffect(isDialogVisible) {
                applyDialogVisibility(isDialogVisible)
            }
            LaunchedEffect(Unit) {
                collectPlaybackEvents()
            }
            LaunchedEffect(Unit) {
                collectPlaybackEventFlow()
            }
            LaunchedEffect(Unit) {
                collectUpdates(coroutineScope)
            }
            LaunchedEffect(Unit) {
                viewModel.destinationFlow.collect(AudioPlayerEventCollector(this@AudioPlayerActivity, 1))
            }
            LaunchedEffect(Unit) {
                // A session played to its end with no next one resets the player (PlayingState.Finished).
                viewModel.playbackFinishedFlow.filterNotNull().collect { viewModel.handlePlayerAction(ResetAction) }
            }

            AudioPlayerScreen(controllerFuture, viewModel)
        }
    }

    /**
     * Collects the player state from the ViewModel
     * and prevents screen sleep accordingly.
     */
    private suspend fun collectPlaybackEvents() {
        // This and the dialog-visibility effect both set the keep-screen-on flag. Whichever emits
        // last decides the flag.
        viewModel.playerState.collect { event -> applyDialogVisibility(!event.shouldKeepScreenAwake) }
    }

    /**
     * Collects playback events from the ViewModel flow.
     */
    private suspend fun collectPlaybackEventFlow() {
        viewModel.playbackEventFlow.collect { event ->
            when (event) {
                is AudioPlayerEventCollector.ShowCompletionDialog -> {
                    viewModel.setFromCompletedUntracked(false)
                    viewModel.handleCompletionDialog()
                }

                is AudioPlayerEventCollector.ShowListenMoreDialog -> {
                    viewModel.dismissListenMoreDialog()
                    viewModel.setListMoreDone(false)
                }

                is AudioPlayerEventCollector.ShowStopSoundDialog -> {
                    viewModel.stopSessionAudioAndNavigate()
                }

                is AudioPlayerEventCollector.CancelAudiosNavigate -> {
                    viewModel.closePlayerAndFadeOutBackgroundMusic()
                }
            }
        }
    }

    /**
     * Observes the audio progress updates from [PlayerService] and caches progress in ViewModel.
     */
    private suspend fun collectProgressUpdates() {
        // If the service has not connected yet, the safe-call chain yields null. Nothing is
        // collected and the coroutine ends at once.
        playerService?.progressTracker?.positionUpdates?.collect { position ->
            viewModel.cacheProgress(position.toDouble())
        }
    }

    /**
     * Collects header updates from the ViewModel such as progress tracking,
     * UI toggles, and volume changes.
     */
    private suspend fun collectUpdates(coroutineScope: CoroutineScope) {
        viewModel.headerEvents.collect { event ->
            when (event) {
                is AudioPlayerEventCollector.HeaderEvent.ControlsVisibility -> {
                    viewModel.handleControlsVisibility(event.isControlVisible)
                    viewModel.dynamicSessionNameVisibility(true)
                    viewModel.dynamicDetailsHeaderVisibility(true)
                    // The same flag logic as for dialogs applies: with controls shown the screen
                    // may sleep, and with controls hidden it is kept on.
                    applyDialogVisibility(event.isControlVisible)
                }

                is AudioPlayerEventCollector.HeaderEvent.UpdateVolume -> {
                    viewModel.updateVolumeLevel(event.volume)
                }

                is AudioPlayerEventCollector.HeaderEvent.SessionToggleLock -> {
                    viewModel.dynamicSessionNameVisibility(event.isToggle)
                    viewModel.dynamicIsLockVisibility(event.isToggle)
                }

                is AudioPlayerEventCollector.HeaderEvent.DetailsHeaderToggleLock -> {
                    viewModel.dynamicDetailsHeaderVisibility(event.isDetailsHeaderToggling)
                }

                is AudioPlayerEventCollector.HeaderEvent.MediaInsightsToggleLock -> {
                    viewModel.dynamicMediaInsightsVisibility(event.isMediaInsightsToggling)
                }

                is AudioPlayerEventCollector.HeaderEvent -> {
                    // This runs in the composition's scope so the header collector keeps running.
                    // Each matching event starts a further position collector.
                    coroutineScope.launch {
                        collectProgressUpdates()
                    }
                }
            }
        }
    }

    /**
     * Updates screen flag based on whether a dialog is visible.
     * Lets the screen turn off while a dialog is open and keeps it on otherwise.
     */
    private fun applyDialogVisibility(isDialogVisible: Boolean) {
        if (isDialogVisible) {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Called when the activity is being destroyed.
     *
     * This method cleans up by:
     * 1. Unbinding from [PlayerService]
     * 2. Stopping the service
     * 3. Releasing the [MediaController] resources
     */
    override fun onDestroy() {
        // Unbind from service first
        try {
            // onStop has normally unbound already. The flag check avoids a second unbindService,
            // which throws IllegalArgumentException for an unbound connection.
            if (isServiceBound) {
                unbindService(serviceConnection)
                isServiceBound = false
            }
            // Stop the service when the activity is destroyed
            val serviceIntent = Intent(this, PlayerService::class.java)
            // The service is stopped on every destroy, whether or not it was bound at that moment.
            stopService(serviceIntent)
            playerService = null
        } catch (e: Exception) {
            Log.e("PlayerService", "Error stopping service: ${e.message}")
        }

        // controllerFuture is lateinit and is never assigned when onCreate returned early for a
        // missing session. Reading it then throws, and the exception is logged here instead of
        // crashing onDestroy.
        try {
            // Release MediaController to clean up resources
            MediaController.releaseFuture(controllerFuture)
        } catch (e: Exception) {
            Log.e("PlayerService", "Error releasing MediaController: ${e.message}")
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so progress broadcasts arrive only while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            progressReceiver,
            IntentFilter("com.briroria.tappingsolution.ACTION_DOWNLOAD_PROGRESS"),
        )
        // Favorites are refreshed on every resume. On first launch this runs after the call in
        // onCreate as well.
        viewModel.setupAudiobookFavorites()
    }

    /**
     * Receives download progress broadcasts and updates the ViewModel
     * to reflect current download percentage.
     */
    private val progressReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                // A broadcast without the progress extra reports 0 percent.
                val downloadPercentage = intent.getIntExtra(Downloader.KEY_PROGRESS, 0).toFloat()
                viewModel.updateDownloadPercentage(downloadPercentage)
            }
        }

    /**
     * Called when the activity is starting.
     * Binds to [PlayerService] to communicate with the audio playback service.
     */
    override fun onStart() {
        // BIND_AUTO_CREATE starts the service if it is not already running. Binding happens on
        // every start and is undone in onStop.
        super.onStart()
        // Bind to PlayerService
        Intent(this, PlayerService::class.java).also { intent ->
            bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        }
    }

    /**
     * Called when the activity is no longer visible.
     * Unbinds from [PlayerService] but doesn't destroy the service.
     */
    override fun onStop() {
        super.onStop()
        // Unbind from service when activity is no longer visible
        if (isServiceBound) {
            // Unbinding leaves a started service running. It is stopped only in onDestroy.
            unbindService(serviceConnection)
            isServiceBound = false
        }
    }

    /** Once MediaEventCollector has set the session's items on the player: the player is set up. */
    fun audioPlayerOnCreate() {
        viewModel.onPlayerInitialized(mediaController?.playWhenReady == true)
    }

    /** Sends the Braze events of the closing session at once. */
    fun closeSessionBrazeEvent() {
        viewModel.brazeManager.requestImmediateDataFlush()
    }

    /** Reports the time listened to the audiobook playing (the view model's listening-time map). */
    fun trackAudiobookPlaytime() {
        val subcategoryId = viewModel.currentSubcategory.value?.subcategoryId ?: return
        val seconds = viewModel.audiobookListeningTimeManager.a[subcategoryId] ?: return
        viewModel.amplitudeManager.amplitude.track(
            "Audiobook Playtime", mapOf("Audiobook ID" to subcategoryId, "Seconds" to seconds)
        )
    }
}

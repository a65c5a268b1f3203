package com.briroria.tappingsolution.screens.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.briroria.tappingsolution.BuildConfig
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.services.media.MediaBinder
import com.briroria.tappingsolution.services.media.PlayerService
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Activity for displaying and playing quick tap videos.
 * Hosts the VideoPlayerScreen composable.
 */
@AndroidEntryPoint
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    /**
     * Public so the collector functions in this package can read the view model through the
     * activity.
     */
    val viewModel: VideoPlayerViewModel by viewModels()

    /**
     * Null until onServiceConnected runs, and again after a disconnect or onDestroy;
     * progressCollector reads it through the activity.
     */
    var playerService: PlayerService? = null
    /**
     * Set only once onServiceConnected has fired, so onStop unbinds only a connection that was
     * completed.
     */
    private var isBound = false
    private lateinit var controllerFuture: ListenableFuture<MediaController>

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast holds because onStart binds this connection only to PlayerService; any
            // other binder type would throw ClassCastException.
            val binder = service as MediaBinder
            playerService = binder.service as PlayerService
            isBound = true
        }

        // Runs when the bound service goes away unexpectedly, not on unbindService, so the
        // reference is dropped here as well.
        override fun onServiceDisconnected(name: ComponentName?) {
            playerService = null
            isBound = false
        }
    }

    /**
     * Called when the activity is first created.
     *
     * Sets up window flags to keep the screen on and handles the received
     * quick tap data via intent.
     *
     * @param savedInstanceState Bundle containing saved instance state.
     */
    @OptIn(UnstableApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Keep-awake is on from the start; donePlayWindowEffect later clears or restores it as the
        // done-play dialog changes.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A parcelled QuickTap takes precedence over an id. An extra that is present but cannot be
        // read finishes the activity instead of fetching.
        if (intent.hasExtra("QUICK_TAP_STR")) {
            val item = intent.parcelable<QuickTap>("QUICK_TAP_STR")
            if (item != null) {
                viewModel.setQuickTapSuccess(item)
            } else {
                finish()
            }
        } else {
            // Get the data ID passed from the calling activity
            val quickId = intent.getIntExtra("QUICK_TAP_ID", 0)
            // Set the data ID in the view model to fetch the quick tap
            viewModel.getQuickTap(quickId)
        }

        // May be null; closeActivity uses it to choose between returning a result and going to the
        // home tab.
        val sourceClass = intent.getStringExtra("SOURCE")

        // The controller connects to the PlayerService session asynchronously; the future is kept
        // so onDestroy can release it whether or not it has completed.
        val controllerFuture = MediaController.Builder(
            applicationContext,
            SessionToken(applicationContext, ComponentName(applicationContext, PlayerService::class.java))
        ).buildAsync()
        // Assigned on every path through onCreate, because finish() does not return early;
        // onDestroy relies on this lateinit being set.
        this.controllerFuture = controllerFuture
        // The view model drives the video through the controller once it is connected.
        controllerFuture.addListener({
            runCatching { controllerFuture.get() }.onSuccess { viewModel.setMediaController(it) }
        }, ContextCompat.getMainExecutor(this))

        setContent {
            // Keep the screen awake only while the done-play dialog is hidden
            val isDonePlayShown = viewModel.isDonePlayShown.collectAsState()
            // Keyed on the dialog value, so the effect reruns each time the dialog is shown or
            // hidden.
            LaunchedEffect(isDonePlayShown.value) {
                donePlayWindowEffect(this@VideoPlayerActivity, isDonePlayShown)
            }

            val coroutineScope = rememberCoroutineScope()

            // Each collector suspends for as long as the composition lives, so each gets its own
            // effect; a shared effect would never reach the second one.
            LaunchedEffect(Unit) {
                quickTapStateCollector(this@VideoPlayerActivity)
            }

            LaunchedEffect(Unit) {
                // The composition's scope is passed on so that event handling can launch work of
                // its own.
                mediaEventCollectorLaunch(this@VideoPlayerActivity, coroutineScope)
            }

            VideoPlayerScreen(
                viewModel = viewModel,

                // Called when the user taps the close button - close the current screen
                onClose = {
                    closeActivity(sourceClass)
                },

                // Called when the user taps the done button opens quick tap screen
                onDone = {
                    closeActivity(sourceClass)
                },

                onDoneAction = {
                    closeActivity(sourceClass)
                },

                // Called when the user taps the share button
                onShare = { quickTap ->
                    val shareLink =
                        if (BuildConfig.DEBUG) "https://admin-qa.app.example/quick-taps/${quickTap.slug}" else "https://admin.app.example/quick-taps/${quickTap.slug}"
                    val title = quickTap.title

                    shareShort(shareLink, title)
                },

                // Called when the user taps the audio share button
                onAudioShare = { quickTap ->
                    val shareLink =
                        if (BuildConfig.DEBUG) "https://admin-qa.app.example/quick-taps/${quickTap.slug}" else "https://admin.app.example/quick-taps/${quickTap.slug}"
                    val title = quickTap.title

                    shareShort(shareLink, title)
                },

                // Called when the user taps the favorite icon - set the surprise for the use
                onFavorite = {
                    viewModel.setSurprise()
                    coroutineScope.launch {
                        throttle(
                            wait = 250,
                            scope = coroutineScope,
                            fn = {
                                viewModel.updateLikes()
                            },
                        )()
                    }
                }
            )
        }
    }

    /** Once MediaEventCollector has set the items on the player: loading shows until it is ready (VideoPlayerListener). */
    fun videoPlayerOnCreate() {
        viewModel.setLoading(true)
    }

    /**
     * RESULT_OK with a plain finish() happens only when the source is the tracking card screen.
     * Every other source, including null, gets RESULT_CANCELED and goes to the home tab.
     */
    private fun closeActivity(sourceClass: String?) {
        if (sourceClass == "com.briroria.tappingsolution.screens.media.trackingcard.TrackingCardVideoPlayerScreen") {
            setResult(RESULT_OK)
            finish() // Return to TrackingSessionVideoScreen
        } else {
            setResult(RESULT_CANCELED)
            navigateToHomeTab(this) // Default behavior
        }
    }

    override fun onDestroy() {
        // Stops PlayerService as well as unbinding in onStop, so a started service does not keep
        // running after this screen is destroyed.
        stopService(Intent(this, PlayerService::class.java))
        playerService = null
        // Releases the controller once it is connected, or cancels the connection while it is
        // still pending.
        MediaController.releaseFuture(controllerFuture)
        super.onDestroy()
    }

    /**
     * Called when the activity starts.
     *
     * Binds to the PlayerService to enable media playback functionality.
     */
    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE creates the service if it is not already running; each bind here is
        // matched by the unbind in onStop.
        Intent(this, PlayerService::class.java).also { intent ->
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Called when the activity stops.
     *
     * Unbinds from the PlayerService to free up system resources
     * and prevent memory leaks.
     */
    override fun onStop() {
        super.onStop()
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
    }

    companion object {
        /** Plays the quick tap [quickTapId], opened from [source]. */
        fun start(context: Context, quickTapId: Int, source: String) =
            context.startActivity(Intent(context, VideoPlayerActivity::class.java).putExtra("QUICK_TAP_ID", quickTapId).putExtra("SOURCE", source))
    }
}

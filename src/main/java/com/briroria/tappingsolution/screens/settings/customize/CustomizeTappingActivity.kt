/*
 * Hosts a Compose settings screen backed by SettingsPlayerViewModel and keeps a PlayerService
 * connection open while the activity is started. onStart binds the service, and serviceConnection
 * fills playerService and isBound. onStop releases mediaPlayer and unbinds only when isBound is
 * set. A component holder is created lazily under a lock and shared by generatedComponent,
 * onCreate and onDestroy. Composables collect the view model's network availability, player events
 * and music volume, the last two only while the lifecycle is at least STARTED.
 */
package com.briroria.tappingsolution.screens.settings.customize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.media.SettingsPlayerViewModel
import com.briroria.tappingsolution.services.media.PlayerService
import androidx.media3.common.Player as PlaybackPlayer
import dialogs.showTitleMessageDialog
import fq.b_2
import hq.c_2
import io.t1
import com.briroria.tappingsolution.services.media.MediaBinder
import kotlinx.coroutines.launch

class CustomizeTappingActivity :
    ComponentActivity(),
    c_2 {

    @Volatile
    private var componentManager: b_2? = null

    private val lock = Any()

    /**
     * Makes the cast in the init listener run at most once per instance.
     */
    private var injected: Boolean = false

    companion object {
        @JvmField val DEFAULT_INDEX = 0
        @JvmField val INITIAL_VALUE = 0
    }

    val viewModel: SettingsPlayerViewModel by viewModels()

    @JvmField var playerService: PlayerService? = null
    @JvmField var mediaPlayer: PlaybackPlayer? = null
    var isBound = false

    /**
     * Double-checked locking: the outer check skips the lock once the holder exists, and the inner
     * check under the lock keeps two racing threads from each creating one, so every caller gets
     * the same instance.
     */
    override fun componentManager(): b_2 {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = b_2(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any? {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the inherited factory with t1.u. The viewModel delegate is lazy, so this getter is
     * first read when viewModel is first accessed.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = t1.u(this, super.defaultViewModelProviderFactory)

    // Kind 4 of the merged ServiceConnectionDispatcher (which stays out): takes PlayerService from its binder.
    private val serviceConnection = object : android.content.ServiceConnection {
        override fun onServiceConnected(name: android.content.ComponentName?, binder: android.os.IBinder?) {
            // The safe casts leave playerService null when the binder is not a MediaBinder or its
            // service is not a PlayerService. isBound is still set to true, so onStop will unbind.
            playerService = (binder as? MediaBinder)?.service as? PlayerService
            isBound = true
        }

        override fun onServiceDisconnected(name: android.content.ComponentName?) {
            // Android calls this when the service's process is lost. Dropping the reference keeps
            // later calls off a dead service.
            isBound = false
            playerService = null
        }
    }

    init {
        // ActivityInjector's case 23: no injected fields; the component must be this screen's.
        addOnContextAvailableListener { if (!injected) { injected = true; (generatedComponent() as CustomizeTappingMarker).javaClass } }
    }

    protected open fun onCreateInternal(savedInstanceState: Bundle?) {
        // super.onCreate dispatches the context-available listener registered in init, so the
        // component cast there happens before c() below.
        super.onCreate(savedInstanceState)
        val component = componentManager()
        component.c()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
        enableEdgeToEdge()
        // The first commit's content lambda: the themed screen (kind 0) around its body (kind 2),
        // which runs both observers and draws PlayerSettingsScreen.
        setContent { CustomizeTappingContent(this, 0).invoke(currentComposer, 0) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first. If no holder exists yet, componentManager() creates one
        // before a() is called.
        componentManager().a()
    }

    // -- Composables --
    @Composable
    @JvmName("observeNetworkAvailability")
    fun ObserveNetworkAvailability() {
        val isNetworkAvailable by viewModel.networkAvailability.collectAsState()
        var showErrorDialog by remember { mutableStateOf(false) }

        // Show the error dialog as soon as the network is reported unavailable
        LaunchedEffect(isNetworkAvailable) {
            if (!isNetworkAvailable) {
                showErrorDialog = true
            }
        }

        if (showErrorDialog) {
            showErrorDialog(onDismiss = { showErrorDialog = false })
        }
    }

    @Composable
    @JvmName("observePlayerEvents")
    fun ObservePlayerEvents() {
        val lifecycleOwner = LocalLifecycleOwner.current

        // Keyed on lifecycleOwner: a new owner disposes the old job and starts a fresh one.
        // repeatOnLifecycle cancels collection below STARTED and restarts it each time the
        // lifecycle returns to STARTED.
        DisposableEffect(lifecycleOwner) {
            val job = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.playerEvents.collect(PlayerEventCollector(this@CustomizeTappingActivity, 0))
                }
            }
            onDispose { job.cancel() }
        }

        // A separate job lets the two flows collect independently, so a suspended collect on one
        // does not hold up the other.
        DisposableEffect(lifecycleOwner) {
            val job = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.musicVolume.collect(PlayerEventCollector(this@CustomizeTappingActivity, 1))
                }
            }
            onDispose { job.cancel() }
        }
    }

    @Composable
    private fun showErrorDialog(onDismiss: () -> Unit) {
        val title = stringResource(R.string.error)
        val message = stringResource(R.string.device_should_be_connect_for_bg_music)
        val buttonText = stringResource(R.string.ok)

        // The dismiss callback only clears the caller's flag. The dialog stays composed until that
        // flag recomposes to false.
        showTitleMessageDialog(
            title,
            message,
            buttonText,
            { onDismiss() }
        )
    }

    // -- Lifecycle methods --
    override fun onStart() {
        super.onStart()
        Intent(this, PlayerService::class.java).also {
            // BIND_AUTO_CREATE creates the service if it is not running. isBound is set only when
            // onServiceConnected runs, not here.
            bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer?.release()
        // Resetting isBound after unbinding keeps a later onStop from unbinding the same
        // connection again.
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
    }

}

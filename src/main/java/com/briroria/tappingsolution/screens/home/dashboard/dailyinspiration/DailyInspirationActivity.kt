package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Activity hosting the Daily Inspiration feature using Jetpack Compose.
 *
 * This activity initializes the Daily Inspiration ViewModel and sets the main content using a composable
 * from [DailyInspirationContent]. Additionally, it sets up back navigation, handling dialog state
 * and screen transitions.
 *
 * Annotated with `@AndroidEntryPoint` to enable Hilt-based dependency injection.
 */
@AndroidEntryPoint
class DailyInspirationActivity : Hilt_DailyInspirationActivity() {
    internal val inspirationViewModel by viewModels<DailyInspirationViewModel>()
    private val miniPlayerViewModel by viewModels<MiniPlayerViewModel>()

    // Receives download progress broadcasts while the activity is resumed.
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            // A null intent makes both checks false, so it is ignored. Only broadcasts whose id
            // matches the current audio reflection and whose action is download progress are
            // handled.
            if (intent?.getIntExtra(
                    AudioConstants.IntentAction.KEY_INSPIRATION_ID,
                    DEFAULT_INT,
                ) == inspirationViewModel.audioReflectionIdFlow.value &&
                intent?.action == AudioConstants.IntentAction.ACTION_DOWNLOAD_PROGRESS
            ) {
                val isComplete = intent.getBooleanExtra(
                    AudioConstants.IntentAction.DOWNLOAD_COMPLETED,
                    false,
                )
                // Progress broadcasts that are not complete leave the state untouched, and only
                // completion flips both flags.
                if (isComplete) {
                    inspirationViewModel.setAudioDownloadingStatus(false)
                    inspirationViewModel.setAudioDownloadedState(true)
                }
            }
        }
    }

    /**
     * Lifecycle method called when the activity is created.
     * Initializes the Jetpack Compose UI and sets up state observation.
     *
     * @param savedInstanceState The saved instance state bundle passed by the system.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Launch a coroutine to collect the state of the dialog from the ViewModel.
        lifecycleScope.launch {
            // Collected values are discarded. The coroutine ends when the activity is destroyed.
            inspirationViewModel.dialogStateReadOnly.collect { }
        }

        // "INSPIRATION_ID" is read after "INSPIRATION", so when both are present its id is set
        // last. Both paths open the detail screen.
        intent.apply {
            if (hasExtra("INSPIRATION")) {
                val inspiration =
                    IntentCompat.getParcelableExtra(
                        this,
                        "INSPIRATION",
                        DailyInspiration::class.java,
                    )

                inspiration?.let { inspirationViewModel.setSelectedInspiration(it) }
                if (inspirationViewModel.currentScreenState.value != DailyInspirationScreen.DETAIL_SCREEN) {
                    inspirationViewModel.setScreen(DailyInspirationScreen.DETAIL_SCREEN)
                }
            }

            // This text also marks where the screen was opened from, and back handling reads it
            // later.
            if (hasExtra("Coming From")) {
                getStringExtra("Coming From")?.let {
                    inspirationViewModel.setSearchText(it)
                }
            }

            if (hasExtra("INSPIRATION_ID")) {
                val id = getIntExtra("INSPIRATION_ID", 0)
                inspirationViewModel.setInspirationId(id = id)
                inspirationViewModel.setScreen(DailyInspirationScreen.DETAIL_SCREEN)
            }
        }

        // This callback is always enabled, so the system's default back action never runs and each
        // press takes exactly one branch. An active favorite state is cleared before any
        // navigation.
        onBackPressedDispatcher.addCallback(this) {
            when {
                // Undo the favorite state first.
                inspirationViewModel.favoriteState.value -> {
                    inspirationViewModel.setFavorite(false)
                }

                inspirationViewModel.currentScreenState.value == DailyInspirationScreen.DETAIL_SCREEN -> {
                    when {
                        // Offline, back on the detail screen shows the dialog instead of returning
                        // to the list.
                        !inspirationViewModel.isNetworkAvailable() -> {
                            inspirationViewModel.setDialogState(true)
                        }

                        // Any origin marker other than empty or the See All marker leads to the
                        // dialog rather than the list. The marker is first replaced with the
                        // detail marker.
                        inspirationViewModel.searchTextSnapshot.value.isNotEmpty() && inspirationViewModel.searchTextSnapshot.value != "Daily Inspiration See All Screen" -> {
                            inspirationViewModel.setSearchText("Daily Inspiration Detail Screen")
                            inspirationViewModel.setDialogState(true)
                        }

                        else -> {
                            inspirationViewModel.setSearchText("Daily Inspiration Detail Screen")
                            // The list is refetched at most once per refresh flag, which is then
                            // cleared.
                            if (inspirationViewModel.isRefreshing) {
                                // Fetch updated inspiration list
                                inspirationViewModel.getInspirationList(fromSeeAll = true)
                                inspirationViewModel.isRefreshing = false
                            }
                            inspirationViewModel.setDialogState(false)
                            inspirationViewModel.setScreen(DailyInspirationScreen.SEE_ALL_SCREEN)
                        }
                    }
                }

                else -> {
                    // Any screen other than detail, including See All, shows the dialog on back.
                    inspirationViewModel.setDialogState(true)
                }
            }
        }

        // Set the Compose UI content.
        setContent {
            DailyInspirationContent(activity = this)
        }
    }

    /**
     * Lifecycle method called when the activity is resumed.
     * Refreshes the inspiration list and the subscription status and registers the download receiver.
     */
    override fun onResume() {
        super.onResume()
        inspirationViewModel.getInspirationList(fromSeeAll = false)
        with(inspirationViewModel) {
            // Premium status is re-read on each resume so changes made elsewhere are shown.
            subscriptionStatusFlow.value = userPreferencesManager.isUserPremium()
        }
        // Registration here pairs with unregistering in onPause, so a completion broadcast sent
        // while paused is missed. The receiver also compares against
        // AudioConstants.IntentAction.ACTION_DOWNLOAD_PROGRESS, so it only acts when that constant
        // equals this filter string.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                downloadReceiver,
                IntentFilter("com.briroria.tappingsolution.ACTION_DOWNLOAD_PROGRESS"),
            )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
    }

    companion object {
        /** The id a download broadcast without one reads as (no inspiration has it). */
        const val DEFAULT_INT = -1

        /** Opens the daily inspiration list, naming where it was opened from. */
        fun start(context: Context, source: String?) =
            context.startActivity(Intent(context, DailyInspirationActivity::class.java).putExtra("Coming From", source))

        /** Opens the daily inspiration [id], naming where it was opened from. */
        fun start(context: Context, id: Int, source: String?) = context.startActivity(
            Intent(context, DailyInspirationActivity::class.java).putExtra("INSPIRATION_ID", id).putExtra("Coming From", source)
        )
    }
}

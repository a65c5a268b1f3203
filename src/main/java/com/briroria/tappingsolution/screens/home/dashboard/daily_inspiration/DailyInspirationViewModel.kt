/*
 * Holds the state for the daily inspiration screens and drives audio playback of the selected
 * inspiration through PlaybackService. Screen, selection, loading, favorite and playback values
 * live in flows or Compose states that the UI reads; the repository fills the list and the current
 * selection. The first togglePlayback call builds a ServiceConnection and passes it to
 * PlaybackService.start. onServiceConnected stores the service and prepares it with a
 * PlaybackListener. That listener feeds progress back, and once the stream is ready it calls
 * togglePlayback again, which then calls play(). release undoes this setup and resets the playback
 * values.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration

import analytics.AmplitudeManager
import analytics.AppSettings
import android.content.ComponentName
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.managers.DownloadManager
import com.briroria.tappingsolution.managers.SubscriptionManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.models.dailyinspiration.toOfflineDailyInspiration
import com.briroria.tappingsolution.network.utils.ApiResource
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.repositories.DailyInspirationRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.services.PlaybackService
import com.briroria.tappingsolution.usecases.FreeTrialEligible
import com.briroria.tappingsolution.utils.DurationUtils
import com.briroria.tappingsolution.utils.NetworkUtils
import com.briroria.tappingsolution.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.MediaNavigator
import playback.BasePlaybackListener

class DailyInspirationViewModel(
    private val userManager: SubscriptionManager,
    private val amplitude: AmplitudeManager,
    private val brazeManager: AppSettings,
    private val dailyInspirationRepository: DailyInspirationRepository,
    private val downloadManager: DownloadManager,
    private val freeTrialEligible: FreeTrialEligible
) : ViewModel() {
    /**
     * Read once from PreferenceUtils.isSubscribed() at construction; only refreshPreferences reads
     * it again, so a subscription change is not seen until that is called. Feeds
     * selectedInspirationLocked.
     */
    private val _preferencesState = MutableStateFlow(PreferenceUtils.isSubscribed())
    val preferencesState: StateFlow<Boolean> = _preferencesState

    // Scope used for favorite toggling
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    private val _fromSource = mutableStateOf("")
    val fromSource: State<String> = _fromSource

    private val _screen = MutableStateFlow<DailyInspirationScreen>(DailyInspirationScreen.SEE_ALL_SCREEN)
    val screen: StateFlow<DailyInspirationScreen> = _screen

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Written both by setSelectedInspiration (dailyReflectionId, or 0 when null) and directly by
     * setInspirationId.
     */
    private var _reflectionId = MutableStateFlow(0)
    val reflectionId: StateFlow<Int> = _reflectionId.asStateFlow()

    /**
     * Holds the result of the free trial eligibility check made in checkFreeTrial.
     */
    private var _inspirationsLoading = MutableStateFlow(false)
    val inspirationsLoading: StateFlow<Boolean> = _inspirationsLoading.asStateFlow()

    private val _selectedInspiration = MutableStateFlow<DailyInspiration?>(null)
    val selectedInspiration: StateFlow<DailyInspiration?> = _selectedInspiration

    private val _playbackProgress = MutableStateFlow(0f)
    val playbackProgress: StateFlow<Float> = _playbackProgress

    private val _playbackPosition = MutableStateFlow(0)
    val playbackPosition: StateFlow<Int> = _playbackPosition

    private val _buffering = MutableStateFlow(false)
    private val buffering: StateFlow<Boolean> = _buffering

    private val _audioLength = MutableStateFlow(0)
    val audioLength: StateFlow<Int> = _audioLength

    private val _playing = MutableStateFlow(false)
    val playing: StateFlow<Boolean> = _playing

    private val _pendingFavorite = MutableStateFlow(false)
    val pendingFavorite: StateFlow<Boolean> = _pendingFavorite

    private val _favorite = MutableStateFlow(false)
    val favorite: StateFlow<Boolean> = _favorite

    /**
     * When true, the next togglePlayback on a held service first seeks back to 0 and then clears
     * this flag.
     */
    private val _playbackEnabled = MutableStateFlow(false)
    val playbackEnabled: StateFlow<Boolean> = _playbackEnabled

    private val _controlsVisible = mutableStateOf(false)
    val controlsVisible: State<Boolean> = _controlsVisible

    private val _miniPlayerVisible = mutableStateOf(false)
    val miniPlayerVisible: State<Boolean> = _miniPlayerVisible

    var autoPlayEnabled: Boolean = false

    /**
     * Set to true by toggleFavorites as soon as a toggle starts; nothing in this class sets it
     * back.
     */
    var isReady: Boolean = false

    /**
     * True only when the user is not subscribed and the selection has isPremium == 1; a null
     * selection gives false. With WhileSubscribed the upstream runs only while collected, so a
     * .value read with no collectors sees the last cached value, initially false.
     */
    val selectedInspirationLocked: StateFlow<Boolean> =
        combine(
            preferencesState,
            selectedInspiration
        ) { preferences, inspiration ->
            !preferences && inspiration?.isPremium == 1
        }.stateIn(
            scope = viewModelScope,
            initialValue = false,
            started = SharingStarted.WhileSubscribed()
        )

    /**
     * Mirrors each repository event by status in getInspirationList; starts idle.
     */
    private var _inspirationList = MutableStateFlow<ApiResource<DailyInspirationsList>>(ApiResource.idle())
    val inspirationList: StateFlow<ApiResource<DailyInspirationsList>> = _inspirationList

    /**
     * togglePlayback checks this to decide whether a connection must still be built; release sets
     * it back to null.
     */
    private val _serviceConnection = MutableStateFlow<ServiceConnection?>(null)
    private val serviceConnection: StateFlow<ServiceConnection?> = _serviceConnection

    var mediaNavigator: MediaNavigator? = null
    /**
     * Set inside onServiceConnected. Whether it is non-null decides whether togglePlayback calls
     * play() directly or starts the service.
     */
    var playbackService: PlaybackService? = null

    /**
     * Kept so that each setInspirationId call can cancel the previous lookup before starting a new
     * one.
     */
    private var inspirationIdJob: Job? = null

    /**
     * Forwards callbacks from the playback service into the ViewModel that created it.
     */
    class PlaybackListener(
        private val viewModel: DailyInspirationViewModel,
        private val dailyInspirationRepository: DailyInspirationRepository
    ) : BasePlaybackListener() {
        /**
         * Marks the inspiration completed, sets position to the full audio length and progress to
         * 1.0, then pauses through stopPlayback.
         */
        override fun onPlaybackCompleted() {
            super.onPlaybackCompleted()
            viewModel.selectedInspiration.value?.let { inspiration ->
                viewModel.viewModelScope.launch {
                    // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared
                    // before it finishes.
                    dailyInspirationRepository.markCompleted(inspiration)
                }
            }
            viewModel.setPlaybackPosition(viewModel.audioLength.value)
            viewModel.setPlaybackProgress(1.0f)
            viewModel.stopPlayback()
        }

        /**
         * The value is treated as seconds: it is stored as the position and divided by audioLength
         * in updateProgress.
         */
        override fun onProgressChanged(progress: Int) {
            super.onProgressChanged(progress)
            viewModel.updateProgress(progress)
            viewModel.setPlaybackPosition(progress)
        }

        /**
         * playbackService is assigned before prepare is called, so by the time this fires from
         * that listener, togglePlayback takes the play() path.
         */
        override fun onStreamUrlReady(streamUrl: Uri) {
            viewModel.togglePlayback()
        }
    }

    fun checkFreeTrial() {
        // The eligibility result is stored in _inspirationsLoading.
        freeTrialEligible.checkEligibility { isEligible ->
            _inspirationsLoading.value = isEligible
        }
    }

    /**
     * Only builds and stores the connection and does not bind. A null inspiration leaves the
     * connection unset.
     */
    private fun bindPlaybackService(inspiration: DailyInspiration?) {
        if (inspiration == null) {
            return
        }

        _serviceConnection.value = object : ServiceConnection {
            override fun onServiceConnected(
                name: ComponentName?,
                service: IBinder?
            ) {
                // Any other binder type makes this cast throw ClassCastException.
                val binder = service as PlaybackService.PlaybackBinder
                playbackService = binder.getService()
                // The inspiration captured when the connection was built is prepared, even if the
                // selection has changed since then.
                playbackService?.prepare(
                    PlaybackListener(
                        viewModel = this@DailyInspirationViewModel,
                        dailyInspirationRepository = dailyInspirationRepository
                    ),
                    inspiration,
                )

            }

            // Leaves playbackService and the stored connection untouched; only release clears
            // them.
            override fun onServiceDisconnected(name: ComponentName?) {}
        }
    }

    /**
     * Only pauses. The service and connection stay in place so that togglePlayback can resume
     * without binding again.
     */
    fun stopPlayback() {
        playbackService?.pause()
        _playing.value = false
    }

    /**
     * Starts or resumes playback and never pauses. Returns early when nothing is selected or the
     * selection is locked.
     */
    fun togglePlayback() {
        val inspiration = selectedInspiration.value ?: return

        if (selectedInspirationLocked.value) {
            return
        }

        if (playbackService != null) {
            if (playbackEnabled.value) {
                playbackService?.seekTo(0, false)
                _playbackEnabled.value = false
            }
            playbackService?.play()
        } else {
            // The connection is built only once; later calls made before it connects reuse the
            // stored one.
            if (_serviceConnection.value == null) {
                bindPlaybackService(inspiration)
            }
            PlaybackService.start(
                MyApp.getInstance(),
                inspiration,
                _serviceConnection.value
            )
        }
        // Set even when only a service start was requested, before any audio is actually playing.
        _playing.value = true
    }

    fun refreshPreferences() {
        _preferencesState.value = PreferenceUtils.isSubscribed()
    }

    /**
     * Progress is a fraction of the total: 0.25 of a 600-second track seeks to 150. Does nothing
     * when no service is held.
     */
    fun seekTo(progress: Float) {
        val totalSeconds = audioLength.value
        val newPositionSeconds = (progress * totalSeconds).toInt()
        playbackService?.seekTo(newPositionSeconds, false)
    }

    /**
     * A null inspiration clears the selection and sets id and audio length to 0 and favorite to
     * false; favorite is true only for the value 1.
     */
    fun setSelectedInspiration(inspiration: DailyInspiration?) {
        _selectedInspiration.value = inspiration
        _reflectionId.value = DurationUtils.orZero(inspiration?.dailyReflectionId)
        _audioLength.value = DurationUtils.orZero(inspiration?.audioLength)
        _favorite.value =
            inspiration?.favorite == 1
    }

    /**
     * Logs nothing when no inspiration is selected.
     */
    fun trackInspirationOpened(source: String) {
        selectedInspiration.value?.let { inspiration ->
            amplitude.logInspirationOpened(
                inspiration,
                source,
                selectedInspiration.value?.isPremium == 1
            )
        }
    }

    fun trackInspirationClicked(source: String) {
        selectedInspiration.value?.let { inspiration ->
            amplitude.logInspirationClicked(
                inspiration,
                source,
                selectedInspiration.value?.isPremium == 1
            )

            // The same click is also logged through the AppSettings singleton, with the id, title,
            // source and premium flag.
            AppSettings.getInstance().logInspirationClicked(
                inspiration.dailyReflectionId,
                inspiration.title,
                source,
                inspiration.isPremium == 1
            )
        }
    }

    fun setScreen(newScreen: DailyInspirationScreen) {
        _screen.value = newScreen
    }

    fun setFrom(from: String) {
        _fromSource.value = from
    }

    fun setPlaybackPosition(position: Int) {
        _playbackPosition.value = position
    }

    fun setPendingFavorite(isPending: Boolean) {
        _pendingFavorite.value = isPending
    }

    /**
     * With a connection only the id is stored. Offline, collectLatest keeps running until the next
     * call and re-selects the matching download on every emission; with no match the
     * selection is left unchanged.
     */
    fun setInspirationId(inspirationId: Int) {
        // The id is stored right away, before any network check.
        _reflectionId.value = inspirationId
        inspirationIdJob?.cancel()
        inspirationIdJob = viewModelScope.launch {
            // Connectivity is checked once per call; if the connection returns later, the offline
            // collection keeps running.
            val hasConnection = NetworkUtils.isNetworkAvailable()
            if (hasConnection.not()) {
                // Without a connection, look the inspiration up among the downloaded sessions
                downloadManager.getDownloadedAudiobooksFlow().collectLatest { downloadedSessions ->
                    val downloadedSession = downloadedSessions.find { it.sessionId == inspirationId }
                    downloadedSession?.let {
                        setSelectedInspiration(it.toOfflineDailyInspiration())
                    }
                }

            }
        }
    }

    fun setPlaybackEnabled(playbackEnabled: Boolean) {
        _playbackEnabled.value = playbackEnabled
    }

    fun setMiniPlayerVisible(isVisible: Boolean) {
        _miniPlayerVisible.value = isVisible
    }

    /**
     * Sets the visibility of the player UI controls.
     *
     * @param visible True to show the controls, false to hide them.
     */
    fun setControlsVisible(visible: Boolean) {
        _controlsVisible.value = visible
    }

    fun setPlaybackProgress(progress: Float) {
        _playbackProgress.value = progress
    }

    /**
     * Converts seconds to a fraction: 150 of 600 gives 0.25. A zero length gives 0 instead of
     * dividing by zero.
     */
    fun updateProgress(progress: Int) {
        val totalSeconds = audioLength.value
        if (totalSeconds == 0) {
            setPlaybackProgress(0f)
            return
        }

        val progressValue = progress.toFloat() / totalSeconds
        setPlaybackProgress(progressValue)
    }

    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    /**
     * The service is stopped only while one is held; a stored connection is unbound and cleared,
     * and progress, position and playing are reset either way.
     */
    fun release() {
        // Order: stop the service, unbind the stored connection, then drop the service reference.
        playbackService?.let {
            it.stop()
        }
        _serviceConnection.value?.let { connection ->
            MyApp.getInstance().unbindService(connection)
        }
        playbackService?.let {
            playbackService = null
            // Saved playback state is cleared only when a service was held.
            PreferenceUtils.clearPlaybackState()
        }
        _serviceConnection.value = null

        setPlaybackProgress(0f)
        setPlaybackPosition(0)
        _playing.value = false

    }

    /**
     * Optimistic update: isFav is the current state, and the request asks for !isFav. On a false
     * result the flag is restored and onFailure receives a string resource id, called on the IO
     * dispatcher thread.
     */
    fun toggleFavorites(isFav: Boolean, onFailure: (Int) -> Unit) {
        coroutineScope.launch {
            // With no selection it returns without calling onFailure.
            val inspiration = selectedInspiration.value ?: return@launch
            _favorite.value = !isFav
            isReady = true
            val result =
                SessionRepository.getInstance().setFavorite(
                    inspiration.dailyReflectionId,
                    MediaTypes.DAILY_INSPIRATION,
                    !isFav
                )
            if (!result) {
                _favorite.value = isFav
                onFailure(R.string.error_favoriting_inspiration)
            } else {
                // Only after a successful request is the local repository updated and the favorite
                // logged to both analytics managers.
                dailyInspirationRepository.updateFavorite(inspiration)
                amplitude.logInspirationFavorited(
                    inspiration.dailyReflectionId,
                    inspiration.title,
                    !isFav
                )

                brazeManager.logInspirationFavorited(
                    inspiration.dailyReflectionId,
                    inspiration.title,
                    "Detail Screen",
                    inspiration.isPremium == 1
                )
            }
        }
    }

    /**
     * Each emission with a non-empty list selects its first item, replacing any current selection.
     * Every call starts a new collection, and later calls do not cancel earlier ones.
     */
    fun getDailyInspiration(forceRefresh: Boolean) {
        dailyInspirationRepository.getDailyInspirations(forceRefresh)
            .onEach { response ->
                val inspirationList = response.data
                if (inspirationList?.dailyInspirationList?.isNotEmpty() == true) {
                    setSelectedInspiration(inspirationList?.dailyInspirationList?.get(0))
                }

            }
            .launchIn(viewModelScope)
    }

    /**
     * Copies each event into a fresh ApiResource of the same status. A null error message becomes
     * an empty string, and data is kept for error and loading.
     */
    fun getInspirationList(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            dailyInspirationRepository.getDailyInspirations(forceRefresh).collect { event ->
                when (event.status) {
                    Status.SUCCESS -> {
                        _inspirationList.value = ApiResource.success(
                            event.data
                        )
                    }

                    Status.ERROR -> {
                        val message = event.message ?: ""
                        _inspirationList.value = ApiResource.error(
                            message,
                            event.data
                        )
                    }

                    Status.LOADING -> {
                        _inspirationList.value = ApiResource.loading(
                            event.data
                        )
                    }

                    Status.IDLE -> {
                        _inspirationList.value = ApiResource.idle()
                    }
                }
            }
        }
    }

    /**
     * Builds the ViewModel from the app singletons; only FreeTrialEligible is created new for each
     * instance.
     */
    companion object {
        private fun create(extras: CreationExtras): DailyInspirationViewModel {
            val userManager = SubscriptionManager.getInstance()
            val amplitude = AmplitudeManager.getInstance()
            val brazeManager = AppSettings.getInstance()
            val dailyInspirationRepository = DailyInspirationRepository.getInstance()
            val downloadManager = DownloadManager.getInstance()
            val freeTrialEligible = FreeTrialEligible()
            return DailyInspirationViewModel(
                userManager,
                amplitude,
                brazeManager,
                dailyInspirationRepository,
                downloadManager,
                freeTrialEligible
            )
        }

        /**
         * Registers an initializer for DailyInspirationViewModel, so create runs whenever the
         * provider needs a new instance.
         */
        fun factory(): ViewModelProvider.Factory {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(DailyInspirationViewModel::class) { create(this) }

            return builder.build()
        }
    }
}

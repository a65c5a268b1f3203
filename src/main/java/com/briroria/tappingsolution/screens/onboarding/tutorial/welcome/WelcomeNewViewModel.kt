package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.viewModelFactory

import com.briroria.tappingsolution.analytics.AmplitudeAnalyticsManager
import com.briroria.tappingsolution.analytics.BrazeManager
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import com.briroria.tappingsolution.repositories.GeneralInfoRepositoryImpl
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult as GeneralInfoState
import com.briroria.tappingsolution.usecases.GetTimeBasedVideoIdUseCase
import com.briroria.tappingsolution.usecases.useCaseFlow
import com.briroria.tappingsolution.utils.PreferenceUtils
import com.briroria.tappingsolution.utils.TappingCategoryIdParser

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel for the new onboarding welcome screen.
 * Manages UI state and delegates business logic to use cases.
 */
class WelcomeNewViewModel(
    private val amplitudeAnalyticsManager: AmplitudeAnalyticsManager,
    private val brazeManager: BrazeManager,
    private val getTimeBasedVideoIdUseCase: GetTimeBasedVideoIdUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase
) : ViewModel() {

    /** StateFlow for the time-based video id */
    private val _progress = MutableStateFlow(0)

    /** Public StateFlow for the time-based video id */
    val progress: StateFlow<Int> = _progress

    /** State for reminder toggle */
    private val _remindersEnabled: MutableState<Boolean> = mutableStateOf(false)

    /** Public state for reminder toggle */
    val remindersEnabled: State<Boolean> = _remindersEnabled

    /**
     * Updates the reminder toggle state
     * @param enabled Whether reminders should be enabled
     */
    fun setRemindersEnabled(enabled: Boolean) {
        // The UI state is set before persisting, so the toggle reflects the change even if the
        // later calls fail.
        _remindersEnabled.value = enabled
        PreferenceUtils.setRemindersEnabled(enabled)
        // Turning reminders off only updates the local state and preferences; Braze is called only
        // when enabling.
        if (enabled) brazeManager.enableReminders()
    }

    /**
     * Updates the time based video ID
     */
    fun updateTimeBasedVideoId() {
        // Runs in viewModelScope and is cancelled when the ViewModel is cleared; progress stays 0
        // until the use case returns.
        viewModelScope.launch {
            _progress.value = getTimeBasedVideoIdUseCase()
        }
    }

    /** StateFlow for general info state */
    private val _generalInfoState = MutableStateFlow<GeneralInfoState<GeneralInfo>>(GeneralInfoState.Loading)

    /** Public StateFlow for general info state */
    val generalInfoState: StateFlow<GeneralInfoState<GeneralInfo>> = _generalInfoState

    /** StateFlow for the onboarding intro tapping category id */
    private val _categoryId = MutableStateFlow(0)

    /** Public StateFlow for the onboarding intro tapping category id */
    val categoryId: StateFlow<Int> = _categoryId

    /**
     * Must stay below the declarations of _generalInfoState and _categoryId, because property
     * initializers and init blocks run in source order and loadGeneralInfoState writes to both.
     */
    init {
        updateTimeBasedVideoId()
        loadGeneralInfoState()
    }

    /**
     * Tracks if welcome has been viewed in Amplitude
     */
    fun trackWelcomeViewed() {
        amplitudeAnalyticsManager.trackWelcomeViewed()
    }

    private fun loadGeneralInfoState() {
        // Collected in viewModelScope, so collection stops when the ViewModel is cleared. Every
        // emitted state replaces the previous one.
        useCaseFlow {
            fetchGeneralInfoDataUseCase(false)
        }
            .onEach { state ->
                _generalInfoState.value = state
                // Only a Success updates the category id; Loading and other states leave the
                // previous value, which is 0 until the first success.
                if (state is GeneralInfoState.Success) {
                    _categoryId.value = TappingCategoryIdParser.parseCategoryId(
                        state.data.onboardingIntroTappingCategoryId
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Holds -1 until setSelectedPage is first called.
     */
    private val _selectedPage = MutableStateFlow(-1)
    val selectedPage = _selectedPage.asStateFlow()

    fun setSelectedPage(page: Int) {
        _selectedPage.value = page
    }

    fun trackSkipTapped() {
        amplitudeAnalyticsManager.trackSkipTapped()
    }

    fun trackChoiceScreenDismissed(onboardingNotificationDismissAction: OnboardingChoiceScreenDismissAction) {
        amplitudeAnalyticsManager.trackChoiceScreenDismissed(onboardingNotificationDismissAction)
    }

    fun trackGetStartedTapped() {
        amplitudeAnalyticsManager.trackGetStartedTapped()
    }

    fun trackExplorePathSelected(buttonChoice: ExplorePathAction) {
        amplitudeAnalyticsManager.trackExplorePathSelected(buttonChoice)
    }

    fun trackContinueTapped() {
        amplitudeAnalyticsManager.trackContinueTapped()
    }

    fun onNotificationDismissed(onboardingNotificationDismissAction: OnboardingNotificationDismissAction) {
        // False only for ASK_LATER; every other action is tracked as true.
        val accepted = onboardingNotificationDismissAction != OnboardingNotificationDismissAction.ASK_LATER
        amplitudeAnalyticsManager.trackNotificationDismissed(accepted)
    }

    fun trackSearchPathSelected(searchPathAction: SearchPathAction) {
        amplitudeAnalyticsManager.trackSearchPathSelected(searchPathAction)
    }

    fun trackBackTapped() {
        amplitudeAnalyticsManager.trackBackTapped()
    }

    fun trackTutorialCompleted() {
        amplitudeAnalyticsManager.trackTutorialCompleted()
    }

    // The members the welcome's routes call (written from WelcomePathComposable,
    // ExplorePathComposable, SearchPathComposable and WelcomeNavHostContent).

    /** The welcome route was entered: the welcome view is tracked. */
    fun onWelcomeStarted() = trackWelcomeViewed()

    /** The pager shows its first, second or third page: the page is recorded ([selectedPage]). */
    fun onFirstStep() = setSelectedPage(0)

    fun onSecondStep() = setSelectedPage(1)

    fun onThirdStep() = setSelectedPage(2)

    /** The page the pager is to show: [selectedPage] (the activity's back steps it down). */
    fun pageFlow(): StateFlow<Int> = selectedPage

    /** The notification page was answered. */
    fun dismissNotification(action: OnboardingNotificationDismissAction) = onNotificationDismissed(action)

    /** The explore-or-search page was answered. */
    fun dismissChoice(action: OnboardingChoiceScreenDismissAction) = trackChoiceScreenDismissed(action)

    fun onExploreStarted() = amplitudeAnalyticsManager.trackScreenView("Explore Path Screen Viewed")

    fun onExplorePathAction(action: ExplorePathAction) = trackExplorePathSelected(action)

    fun onSearchStarted() = amplitudeAnalyticsManager.trackScreenView("Search Path Screen Viewed")

    fun onSearchPathAction(action: SearchPathAction) = trackSearchPathSelected(action)

    /** The quick tap to play now: the time-based video id ([progress]). */
    fun quickTapVideoId(): StateFlow<Int> = progress

    /** The intro tapping course: general info's onboarding category ([categoryId]). */
    fun learnMoreVideoId(): StateFlow<Int> = categoryId

    companion object {
        fun viewModelFactory(): ViewModelProvider.Factory {
            // Built once per factory, so both use cases share the same repository instance.
            val userDataRepository: GeneralInfoRepository = GeneralInfoRepositoryImpl.getInstance()
            return viewModelFactory {
                addInitializer(WelcomeNewViewModel::class) {
                    WelcomeNewViewModel(
                        AmplitudeAnalyticsManager.getInstance(),
                        BrazeManager.getInstance(),
                        GetTimeBasedVideoIdUseCase(userDataRepository),
                        FetchGeneralInfoDataUseCase(userDataRepository)
                    )
                }
            }
        }
    }
}

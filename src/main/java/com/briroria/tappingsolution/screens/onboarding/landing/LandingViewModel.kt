package com.briroria.tappingsolution.screens.onboarding.landing

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.analytics.AmplitudeExperimentsManager
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.analytics.FirebaseAnalyticsManager
import com.briroria.tappingsolution.analytics.constants.AmplitudeAnalyticsConstants
import com.briroria.tappingsolution.analytics.constants.Experiment16VideoOnboardingFlowVariants
import com.briroria.tappingsolution.enums.ExitMethodEnum
import com.briroria.tappingsolution.enums.OnboardingSuccessRating
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import kotlinx.coroutines.launch

/**
 * Landing screen state. The ready and redesign flags are Compose state, so screens reading them
 * recompose when they change.
 */
class LandingViewModel(
    val amplitudeAnalyticsManager: AmplitudeManager,
    val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    val experimentsManager: AmplitudeExperimentsManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
) : ViewModel() {

    // Loading state - true once experiments are initialized
    // Use mutableStateOf so Compose can observe and recompose when the value changes
    private val isReady = mutableStateOf(false)

    // Redesign variant state
    private val isRedesign = mutableStateOf(false)

    /**
     * onSuccess runs in viewModelScope, so it is dropped if the ViewModel is cleared before the
     * check returns.
     */
    fun checkFreeTrialEligible(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            onSuccess(freeTrialEligibleUseCase.isFreeTrialEligible())
        }
    }

    /**
     * Property initializers run in text order. isReady and isRedesign are declared above this
     * block, so they already exist if the experiments callback fires during construction.
     */
    init {
        initExperiments()
    }

    fun initExperiments() {
        experimentsManager.initializeExperiments {
            experimentError ->
            onExperimentsInitialized(experimentError)
        }
    }

    /**
     * Called when experiments initialization completes (success or failure)
     */
    private fun onExperimentsInitialized(experimentError: Exception?) {
        // A failure is logged and passed to the manager before the variant is read, so the read
        // below comes after failure handling.
        if (experimentError != null) {
            Log.e(TAG, "Experiments failed to initialize: ${experimentError.message}")
            experimentsManager.handleInitializationFailure()
        }

        // Only the Redesign variant sets the flag. Every other variant, including one read after a
        // failed init, leaves it false.
        val hasRedesignVariant = experimentsManager.getVideoOnboardingFlowVariant() == Experiment16VideoOnboardingFlowVariants.Redesign
        setIsRedesign(hasRedesignVariant)

        // Always set ready to true after experiments load (success or failure)
        setIsReady(true)
    }

    /**
     * Reading .value inside a composable subscribes it to later setIsReady calls.
     */
    fun getIsReady(): Boolean {
        return isReady.value
    }

    fun getIsRedesign(): Boolean {
        return isRedesign.value
    }

    /**
     * Track landing page viewed event
     */
    fun trackLandingViewed() {
        amplitudeAnalyticsManager.trackLandingViewed()
    }

    /**
     * Track "Get Started" tapped event
     */
    fun trackGetStartedTapped() {
        amplitudeAnalyticsManager.trackGetStartedTapped()
    }

    /**
     * @param rating Calculated success rate
     */
    fun trackSuccessRating( rating: OnboardingSuccessRating) {
        amplitudeAnalyticsManager.trackSuccessRating(rating)
    }

    /**
     * @param exitMethod How the user dismissed
     */
    fun trackExit( exitMethod: ExitMethodEnum, lengthOfPlay: String) {
        amplitudeAnalyticsManager.trackExit(exitMethod, lengthOfPlay)
    }

    /**
     * Track onboarding skip tapped event
     */
    fun trackSkipTapped() {
        amplitudeAnalyticsManager.trackSkipTapped()
    }

    /**
     * Track onboarding complete event
     */
    fun trackOnboardingComplete() {
        amplitudeAnalyticsManager.trackOnboardingComplete()
    }

    fun trackPreRegistrationAdvancement(
        advancement: Int,
        preRegistrationAdvancementType: AmplitudeAnalyticsConstants.PreRegistrationAdvancementType
    ) {
        amplitudeAnalyticsManager.trackPreRegistrationAdvancement(
            advancement, preRegistrationAdvancementType
        )
    }

    /**
     * Set the ready state
     */
    fun setIsReady(ready: Boolean) {
        // This is public, so callers can also clear readiness after init has set it.
        isReady.value = ready
    }

    /**
     * Set the redesign state
     */
    fun setIsRedesign(redesign: Boolean) {
        isRedesign.value = redesign
    }

    fun logFirebaseEvent(event: String) {
        firebaseAnalyticsManager.logFirebaseEvent(event)
    }

    companion object {
        private const val TAG = "LandingViewModel"
    }
}

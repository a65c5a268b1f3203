package com.briroria.tappingsolution.screens.onboarding.landingexperiment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.enums.OnboardingSuccessRating
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the onboarding rating pair and the landing video URL. Stored scores are 10 minus the
 * slider position, so a lower score counts as improvement.
 */
class OnboardingViewModel(
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val amplitudeAnalyticsManager: AmplitudeManager
) : ViewModel() {

    private val _ratingFlow = MutableStateFlow(OnboardingRatingState())
    val ratingFlow: StateFlow<OnboardingRatingState> = _ratingFlow.asStateFlow()

   /**
    * This is not observable state. Until the fetch succeeds, and after any error or missing URL,
    * it reads "".
    */
   var videoUrl: String = ""
       private set

    init {
        loadGeneralInfo()
    }

    private fun loadGeneralInfo() {
        // Loading and Idle keep the previous URL. An error result or a thrown exception both reset
        // it to "".
        wrapUseCaseResult {
            fetchGeneralInfoDataUseCase(false)
        }.map { result ->
            when (result) {
                is UseCaseResult.Success -> videoUrl = result.data.onboardingLandingVideoUrl ?: ""
                is UseCaseResult.Error -> videoUrl = ""
                is UseCaseResult.Loading, UseCaseResult.Loading2, UseCaseResult.Idle -> Unit
            }
        }.catch {
            videoUrl = ""
        }.launchIn(viewModelScope)
    }

    /**
     * With the inverted scores, initial 7 and current 4 gives IMPROVED.
     */
    fun getSuccessRating(): OnboardingSuccessRating {
        val initialRating = _ratingFlow.value.initialRating
        val currentRating = _ratingFlow.value.currentRating

        return when {
            currentRating < initialRating -> OnboardingSuccessRating.IMPROVED
            currentRating == initialRating -> OnboardingSuccessRating.STAYED_THE_SAME
            else -> OnboardingSuccessRating.GOT_WORSE
        }
    }

    /**
     * Returns numeric success rating value.
     * 0 = IMPROVED, 1 = STAYED_THE_SAME, 2 = GOT_WORSE
     */
    fun getSuccessRatingValue(): Int {
        // Keep the same branch order as getSuccessRating so the number always matches the enum.
        val initialRating = _ratingFlow.value.initialRating
        val currentRating = _ratingFlow.value.currentRating

        return when {
            currentRating < initialRating -> 0
            currentRating == initialRating -> 1
            else -> 2
        }
    }

    /**
     * Float maths, truncated toward zero. Initial 8, current 6 gives "25". Initial 5, current 7
     * gives "-40". Initial 0 gives "0" when current is also 0. Otherwise it gives Int.MIN_VALUE,
     * since negative over zero is -Infinity.
     */
    fun getImprovementPercent(): String {
        val initialRating = _ratingFlow.value.initialRating
        val currentRating = _ratingFlow.value.currentRating

        // Calculate percentage improvement
        // The change is difference divided by initial value, times 100 to get a percentage
        val percent = (((initialRating - currentRating) / initialRating) * 100).toInt()

        return percent.toString()
    }

    /**
     * Track rating dismissed
     * @param rating The rating value at dismissal (before delta calculation)
     */
    fun trackOnboardingRatingScreenDismissed(rating: Int) {
        // The event is lost if the ViewModel is cleared before the launch runs.
        viewModelScope.launch {
            amplitudeAnalyticsManager.trackRatingDismissed(rating)
        }
    }

    /**
     * Track rating dismissed with delta
     * @param rating The rating value at dismissal (before delta calculation)
     * @param ratingDelta The difference between the current and initial rating
     */
    fun trackOnboardingRatingScreenDismissed(rating: Int, ratingDelta: Int) {
        viewModelScope.launch {
            amplitudeAnalyticsManager.trackRatingDismissedWithDelta(rating, ratingDelta)
        }
    }

    /**
     * Slider 3 is stored as 7. The score is always saved, but an event is sent only when it
     * changed. The event gets the truncated score.
     */
    fun setInitialRating(rating: Float) {
        val oldRating = _ratingFlow.value.initialRating

        // Calculate the number to subtract from 10
        // If the slider is at position 0, we subtract 0 (so result is 10)
        // If the slider is at position 10, we subtract 10 (so result is 0)
        val pointsToSubtract = rating

        // Calculate the actual score by subtracting from 10
        val score = (10 - pointsToSubtract)

        // Save this score
        _ratingFlow.update { currentState ->
            currentState.copy(initialRating = score)
        }

        // If the rating hasn't changed, don't send an analytics event
        if (oldRating == score) return

        trackOnboardingRatingScreenDismissed(score.toInt())
    }

    fun setCurrentRating(rating: Float) {
        val oldRating = _ratingFlow.value.currentRating
        val initialRating = _ratingFlow.value.initialRating

        // Calculate the number to subtract from 10
        // If the slider is at position 0, we subtract 0 (so result is 10)
        // If the slider is at position 10, we subtract 10 (so result is 0)
        val pointsToSubtract = rating

        // Calculate the actual score by subtracting from 10
        val score = (10 - pointsToSubtract)

        // Save this score
        _ratingFlow.update { currentState ->
            currentState.copy(currentRating = score)
        }

        // An unchanged score sends no event, but it is still stored above.
        if (oldRating == score) return

        // The delta uses the stored scores. Initial 7 and current 4 send (4, -3), so a negative
        // delta means the score went down.
        trackOnboardingRatingScreenDismissed(score.toInt(), (score - initialRating).toInt())
    }
}

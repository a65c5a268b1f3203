package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseIdle
import com.briroria.tappingsolution.usecases.UseCaseLoading
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps a general info [UseCase] result onto the
 * [TriggeredPostFreeTrialUpgradeViewModel] state and forwards the mapped value
 * to [downstream]. On error, fallback counts are set instead.
 *
 * @param downstream The collector that receives the mapped value.
 * @param viewModel  The screen ViewModel to update.
 */
class GeneralInfoStateMapper(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: TriggeredPostFreeTrialUpgradeViewModel,
) : FlowCollector<UseCase<GeneralInfo>> {

    override suspend fun emit(value: UseCase<GeneralInfo>) {
        // The raw result is published for every emission, including loading and idle, before any
        // field is updated.
        viewModel.offeringsState.value = value
        // On success this is null when no thumbnail URL is present.
        val result: Unit? = when (value) {
            is UseCaseSuccess -> {
                val data = value.data
                viewModel.timeoutMillis.value = data.fiveStarReviewCount
                viewModel.countdownSeconds.value = data.millionMeditationPlayedCount
                viewModel.priceCentsState.value = data.appSessionsPlus
                // A null URL keeps the previous value instead of clearing it.
                data.postFreeTrialVideoUrl?.let { url ->
                    viewModel.promoCodeState.value = url
                }
                data.postFreeTrialVideoThumbnailUrl?.let { url ->
                    viewModel.searchQueryState.value = url
                }
            }
            is UseCaseError -> {
                // Error writes only these two fallbacks. priceCentsState and both URL states keep
                // their previous values.
                viewModel.timeoutMillis.value = 40_000
                viewModel.countdownSeconds.value = 30
                Unit
            }
            is UseCaseLoading -> Unit
            is UseCaseIdle -> Unit
        }
        // This runs after all updates. Downstream gets null only on success without a thumbnail
        // URL, and Unit otherwise.
        downstream.emit(result)
    }
}

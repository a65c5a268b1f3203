package com.briroria.tappingsolution.screens.home.audiobooks

import com.algolia.client.model.abtestingv3.b_2
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseSuccess

/**
 * Stores each general info result in the [AudiobooksViewModel], updates its sessions-plus count from the
 * [GeneralInfo] (750 when the result is not a success) and emits [Unit] downstream.
 *
 * @property viewModel The [AudiobooksViewModel] that receives the general info result.
 */
class GeneralInfoCollector(
    @JvmField val downstream: kotlinx.coroutines.flow.h_2<Any?>,
    @JvmField val viewModel: AudiobooksViewModel
) : kotlinx.coroutines.flow.h_2<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a UseCase throws ClassCastException before anything is stored.
        val generalInfoResource = value as UseCase<*>
        val viewModel = this.viewModel
        viewModel.generalInfoResult.j(generalInfoResource)
        val appSessionsPlusFlow = viewModel.mutableAppSessionsPlus
        val appSessionsPlus = if (generalInfoResource is UseCaseSuccess<*>) {
            (generalInfoResource.data as GeneralInfo).appSessionsPlus
        } else {
            // This equals the initial value of mutableAppSessionsPlus, so a non-success result
            // resets the count instead of keeping an earlier success value.
            750
        }
        b_2.o(appSessionsPlus, appSessionsPlusFlow, null)
        // Unit goes downstream only after both the result and the count are stored.
        downstream.emit(Unit)
    }
}

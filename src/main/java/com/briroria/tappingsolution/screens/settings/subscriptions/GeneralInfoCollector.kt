/*
 * Mirrors each general-info result into SubscriptionViewModel's two state flows, then emits Unit
 * downstream, one item per result.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

class GeneralInfoCollector(
    private val final: FlowCollector<Unit>,
    val thiss: SubscriptionViewModel
) : FlowCollector<UseCaseResult<GeneralInfo>> {
    override suspend fun emit(value: UseCaseResult<GeneralInfo>) {
        thiss.generalInfoState.value = value
        // Any result other than Success falls back to 750, the view model's own start value.
        val appSessionsPlus = if (value is UseCaseResult.Success) value.data.appSessionsPlus else 750
        thiss.appSessionsPlusState.value = appSessionsPlus
        final.emit(Unit)
    }
}

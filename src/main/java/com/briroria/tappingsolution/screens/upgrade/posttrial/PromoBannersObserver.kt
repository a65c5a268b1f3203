package com.briroria.tappingsolution.screens.upgrade.posttrial

import com.briroria.tappingsolution.models.upgrade.PromoBanners as PromoBanner
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** The pager manager's banner observation: follows the banners' load state until the scope ends. */
internal fun PromoBannersObserver(
    manager: PromoBannerPagerManager,
    promoBannersFlow: MutableStateFlow<SealedResult<List<PromoBanner>>>,
): suspend CoroutineScope.() -> Unit = {
    promoBannersFlow.collect { state ->
        when (state) {
            // As PromoBannerStateCollector does: a result (banners or failure) reveals the pager,
            // loading hides it behind the spinner, idle leaves it.
            is UseCaseResult.Success, is UseCaseResult.Error -> manager.revealContent()
            is UseCaseResult.Loading, is UseCaseResult.Loading2 -> manager.showLoading()
            is UseCaseResult.Idle -> Unit
        }
    }
}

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
            is UseCaseResult.Success -> manager.revealContent()
            is UseCaseResult.Error -> manager.showLoading(false)
            else -> manager.showLoading(true)
        }
    }
}

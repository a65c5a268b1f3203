package com.briroria.tappingsolution.screens.upgrade.posttrial

import app.json.Resource
import com.briroria.tappingsolution.models.upgrade.PromoBanners as PromoBanner
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The pager manager's banner observation: each load state goes to [PromoBannerStateCollector] as the
 * Resource it reads (banners fill the pager, a failure reveals it, loading shows the spinner), until
 * the scope ends.
 */
internal fun PromoBannersObserver(
    manager: PromoBannerPagerManager,
    promoBannersFlow: MutableStateFlow<SealedResult<List<PromoBanner>>>,
): suspend CoroutineScope.() -> Unit = {
    val collector = PromoBannerStateCollector(manager)
    promoBannersFlow.collect { state ->
        collector.emit(
            when (state) {
                is UseCaseResult.Success -> Resource.success(state.data)
                is UseCaseResult.Error -> Resource(Status.ERROR, null, state.message)
                is UseCaseResult.Loading, is UseCaseResult.Loading2 -> Resource(Status.LOADING, null, null)
                is UseCaseResult.Idle -> Resource(Status.IDLE, null, null)
            }
        )
    }
}

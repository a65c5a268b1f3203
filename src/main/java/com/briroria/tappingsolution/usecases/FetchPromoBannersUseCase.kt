/*
 * Runs fetchPromoBanners with the API service on the app coroutine scope, then hands the result,
 * which may be null, to the callback. invoke returns at once, and the callback runs later on the
 * scope's dispatcher.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.models.upgrade.PromoBanners as PromoBanner
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.utils.CardShareUtils
import coroutines.AppCoroutineScope
import kotlinx.coroutines.launch

class FetchPromoBannersUseCase(
    private val service: TappingApi,
    private val timeUtils: CardShareUtils,
    private val coroutineScope: AppCoroutineScope
) {

    operator fun invoke(callback: (ArrayList<PromoBanner>?) -> Unit) {
        coroutineScope.launch {
            val promoBanners = fetchPromoBanners(service)
            callback(promoBanners)
        }
    }
}

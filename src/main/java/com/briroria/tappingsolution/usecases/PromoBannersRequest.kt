package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.models.upgrade.PromoBanners
import com.briroria.tappingsolution.network.TappingApi
import java.util.TimeZone

/**
 * The promo banners for the device's time zone (FetchPromoBannersUseCase's call, written from it):
 * the regular offer's (not a win-back), or null when the request fails.
 */
suspend fun fetchPromoBanners(service: TappingApi): ArrayList<PromoBanners>? = try {
    service.fetchPromoBanners(TimeZone.getDefault().id, false).objects?.let { ArrayList(it) }
} catch (e: Exception) {
    null
}

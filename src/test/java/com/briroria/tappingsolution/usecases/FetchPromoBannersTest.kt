/*
 * Builds FetchPromoBannersUseCase around the TappingApi from the app's DI component, the same way
 * the app's graph builds it. Checks that the banners passed to its callback are the regular
 * offer's two banners from BackendServer, in order. The callback runs asynchronously, so the main
 * looper is idled until banners is set.
 */
package com.briroria.tappingsolution.usecases

import app.injection.AppComponent
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.upgrade.PromoBanners
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.utils.CardShareUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil

/** The post-trial offer's promo banners, the use case built as the DI graph builds it: the regular offer's banners from the stand-in, not the win-back ones. */
@RunWith(AppRunner::class)
class FetchPromoBannersTest {
    private val backend = BackendServer.startForApp()

    @Test
    fun theRegularOffersBannersComeFromTheBackend() {
        val api = (RuntimeEnvironment.getApplication() as MyApp).componentManager().generatedComponent().tappingApiProvider.get() as TappingApi
        var banners: List<PromoBanners>? = null
        FetchPromoBannersUseCase(api, CardShareUtils(), AppComponent.provideDispatcher()).invoke { banners = it }
        idleMainUntil { banners != null }
        assertEquals(listOf("Sessions for restful nights", "Tap along with daily videos"), banners!!.map { it.promoBannerText })
        // The second banner's title comes back as an empty string, not null.
        assertEquals(listOf("Sleep better", ""), banners!!.map { it.promoBannerTitle })
    }
}

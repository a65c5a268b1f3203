/*
 * Checks that UniversalDeeplinkHandler, taken from the app's DI graph, turns a /series/601 link
 * into a started SeriesActivity carrying the series id and the DEEPLINK source.
 */
package com.briroria.tappingsolution.managers

import android.net.Uri
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.screens.series.SeriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.signedInUser

/** A /series/{id} link opens that series (DetailsNavigator.openSeries). */
@RunWith(AppRunner::class)
class SeriesDeeplinkTest {
    private val server = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun seriesLinkOpensTheSeries() {
        // The link is handled while a user is signed in on the server.
        signedInUser(server)
        val handler = (app as MyApp).componentManager().generatedComponent().universalDeeplinkHandlerProvider.get() as UniversalDeeplinkHandler
        assertTrue(handler.handleUri(Uri.parse("https://app.brand.example/series/601")))
        // Robolectric records each started activity, and nextStartedActivity returns the intent
        // the handler fired.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SeriesActivity::class.java.name, opened.component?.className)
        // With a default of 0, a missing extra fails the comparison with 601.
        assertEquals(601, opened.getIntExtra("series_id", 0))
        assertEquals(ScreenViewSource.DEEPLINK, opened.getSerializableExtra("screen_view_source"))
    }
}

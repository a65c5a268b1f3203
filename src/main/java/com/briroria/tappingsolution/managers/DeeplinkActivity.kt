package com.briroria.tappingsolution.managers

import android.net.Uri
import android.os.Bundle
import app.injection.ActivityComponent
import app.injection.HiltActivity
import com.briroria.tappingsolution.screens.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The app's link entry (written from its uses: the manifest's VIEW filter for the web domain,
 * HomeActivity's re-sent links, `ActivityInjector`'s case 2 with `ManagerMarker`, AppsFlyer's
 * result in `x1_2`): the link goes to [deeplinkHandler]; a link it does not handle, or none,
 * opens home. The screen closes either way.
 */
@AndroidEntryPoint
class DeeplinkActivity : HiltActivity() {
    lateinit var deeplinkHandler: UniversalDeeplinkHandler
    lateinit var deeplinkRouter: DeeplinkRouter

    override fun inject(component: ActivityComponent) {
        val app = (component as ManagerMarker as ActivityComponent).appComponent
        deeplinkHandler = app.universalDeeplinkHandlerProvider.get() as UniversalDeeplinkHandler
        deeplinkRouter = app.provideSessionManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        if (uri != null) handleDeeplinkUri(uri) else proceedWithoutDeeplink()
    }

    fun handleDeeplinkUri(uri: Uri) {
        if (deeplinkHandler.handleUri(uri)) finish() else proceedWithoutDeeplink()
    }

    fun proceedWithoutDeeplink() {
        HomeActivity.launchHome(this)
        finish()
    }
}

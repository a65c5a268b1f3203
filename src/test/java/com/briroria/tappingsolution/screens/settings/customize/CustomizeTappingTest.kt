package com.briroria.tappingsolution.screens.settings.customize

import android.content.ComponentName
import android.content.Intent
import com.briroria.tappingsolution.services.media.PlayerManager
import com.briroria.tappingsolution.services.media.PlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.MediaFiles
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online
import testsupport.signedInUser

/** Job 20: customize tapping from the settings row's intent; a background-music choice is previewed, at the chosen volume, in PlayerService. */
@RunWith(AppRunner::class)
class CustomizeTappingTest {
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun chosenBackgroundMusicIsPreviewedInThePlayerService() {
        online()
        signedInUser(backend)
        val service = Robolectric.buildService(PlayerService::class.java).create()
        val bind = Intent(app, PlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, PlayerService::class.java), service.get().onBind(bind))

        val intent = Intent(app, CustomizeTappingActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val activity = Robolectric.buildActivity(CustomizeTappingActivity::class.java, intent).setup().get()
        idleMainUntil { activity.isBound }
        assertTrue(activity.playerService === service.get())

        val url = MediaFiles.url(backend, "music", 1)!!
        activity.viewModel.musicVolume.value = 0.3f
        activity.viewModel.changeBackgroundMusic(url)
        val music = PlayerService::class.java.getDeclaredField("backgroundMusicManager")
            .apply { isAccessible = true }.get(service.get()) as PlayerManager
        idleMainUntil { music.getPlayer()?.currentMediaItem?.localConfiguration?.uri?.toString() == url }
        assertEquals(url, music.getPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(0.3f, music.getPlayer()!!.volume)

        service.destroy()
    }
}

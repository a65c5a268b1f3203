/*
 * Covers the customize tapping screen in two ways. One goes through the UI from home to settings
 * to the screen. The other goes through the screen's view model bound to a real PlayerService
 * instance. The first test clicks labels by their text, saves, and checks the chosen background's
 * enum value in the app preferences. The second gives Robolectric the service's binder so the
 * activity's bind reaches that same instance, then reads the service's private background music
 * player by reflection to check the previewed item and its volume.
 */
package com.briroria.tappingsolution.screens.settings.customize

import android.content.ComponentName
import android.content.Intent
import com.briroria.tappingsolution.services.media.PlayerManager
import com.briroria.tappingsolution.services.media.PlayerService
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import com.briroria.tappingsolution.utils.AppUtils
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
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.launchToHome
import testsupport.online
import testsupport.screenTexts
import testsupport.signedInUser

/** Customize tapping from the settings row: its choices are shown and a saved one is stored; a background-music choice is previewed, at the chosen volume, in PlayerService. */
@RunWith(AppRunner::class)
class CustomizeTappingTest {
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun settingsRowShowsTheChoicesAndSaveStoresThePickedBackground() {
        online()
        signedInUser(backend)
        val home = launchToHome().get()
        home.findViewById<android.view.View>(R.id.settings_button)!!.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        idleMainUntil { settings.adapter.items.isNotEmpty() }
        val row = settings.adapter.items.indexOf(SettingEnum.CUSTOMIZE_TAPPING)
        list.scrollToPosition(row)
        // Waits for the scrolled-to row to get a view holder before clicking it.
        idleMainUntil { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(CustomizeTappingActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(CustomizeTappingActivity::class.java, opened).setup().get()
        val root = screen.window.decorView
        // The screen's content appears asynchronously, so the test waits for the save label before
        // collecting texts.
        idleMainUntil { "Save settings" in screenTexts(root) }
        val texts = screenTexts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Choose your avatar", "Woman", "Change background", "Mountains", "Background music", "Grounded healing", "Music volume")))

        clickText(root, "Mountains")
        clickText(root, "Save settings")
        idleMainUntil { screen.isFinishing }
        // The choice is read back from app preferences under BACKGROUND_SELECTED, and getInt gives
        // -1 when that key is missing.
        val stored = AppUtils.getAppPreferences(app).getInt("BACKGROUND_SELECTED", -1)
        assertEquals(PlayerBackgroundEnum.MOUNTAINS.value, stored)
    }

    @Test
    fun chosenBackgroundMusicIsPreviewedInThePlayerService() {
        online()
        signedInUser(backend)
        val service = Robolectric.buildService(PlayerService::class.java).create()
        val bind = Intent(app, PlayerService::class.java)
        // Makes any bindService with this intent connect to the binder of the service built above.
        // The identity check at the next assertion depends on this.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, PlayerService::class.java), service.get().onBind(bind))

        val intent = Intent(app, CustomizeTappingActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val activity = Robolectric.buildActivity(CustomizeTappingActivity::class.java, intent).setup().get()
        // isBound only turns true once the service connection has been delivered on the main
        // looper.
        idleMainUntil { activity.isBound }
        assertTrue(activity.playerService === service.get())

        val url = MediaFiles.url(backend, "music", 1)!!
        // Set before changeBackgroundMusic, so the preview that follows is expected to play at
        // 0.3.
        activity.viewModel.musicVolume.value = 0.3f
        activity.viewModel.changeBackgroundMusic(url)
        // The field is private and is read by reflection, so renaming it in PlayerService breaks
        // this test.
        val music = PlayerService::class.java.getDeclaredField("backgroundMusicManager")
            .apply { isAccessible = true }.get(service.get()) as PlayerManager
        // Waits until the player's current item points at the chosen track's URL.
        idleMainUntil { music.getPlayer()?.currentMediaItem?.localConfiguration?.uri?.toString() == url }
        assertEquals(url, music.getPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(0.3f, music.getPlayer()!!.volume)

        // The service was created by hand, so the test ends its lifecycle itself.
        service.destroy()
    }
}

/*
 * Follows the modify interests row from the settings list into SelectInterestActivity, picks one
 * category by its label and confirms. It checks that the backend stores exactly that category's id
 * for the user and that the screen finishes. The category id is taken from the screen's own view
 * model list, so the test does not depend on catalog ids.
 */
package com.briroria.tappingsolution.screens.settings.interests

import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.drawn
import testsupport.idleMainUntil
import testsupport.online
import testsupport.screenTexts
import testsupport.signedInUser

/** The settings row opens the interests screen; a picked category is confirmed, stored by the backend and the screen closes. */
@RunWith(AppRunner::class)
class SelectInterestScreenTest {
    private val server = BackendServer.startForApp()

    @Test
    fun modifyInterestsRowOpensThePickerAndConfirmStoresThePick() {
        online()
        val account = signedInUser(server)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        val row = settings.adapter.items.indexOf(SettingEnum.MODIFY_INTEREST)
        idleMainUntil { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(SelectInterestActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(SelectInterestActivity::class.java, opened).setup().get()
        val root = screen.window.decorView
        // Categories load asynchronously, so the test waits until the label appears before
        // clicking it.
        idleMainUntil { screenTexts(drawn(root)).contains("Stress & Anxiety") }
        clickText(drawn(root), "Stress & Anxiety")
        clickText(root, "CONFIRM")
        idleMainUntil { server.store.interests[account.id] != null }
        val stress = screen.viewModel.interests.value.first { it.categoryTitle == "Stress & Anxiety" }
        // The stored set must hold only the picked category's id.
        assertEquals(setOf(stress.categoryId), server.store.interests[account.id])
        // The screen finishes only after the save completes, so this wait follows the store check.
        idleMainUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}

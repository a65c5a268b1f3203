/*
 * Opens Settings and finds the SUGGESTION row's position in the adapter's item list. It scrolls
 * the RecyclerView there, clicks the bound row and builds the suggest-topic activity from the
 * intent Settings started. Typing a topic and pressing Submit sends it. The test then waits until
 * the backend store holds suggestions for the user id and checks the message of the single entry.
 */
package com.briroria.tappingsolution.screens.settings.suggestion

import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.online
import testsupport.signedInUser
import testsupport.typeInto

/** The settings row opens the suggest-topic screen; a typed topic is sent and stored by the backend. */
@RunWith(AppRunner::class)
class SuggestTopicScreenTest {
    private val server = BackendServer.startForApp()

    @Test
    fun suggestTopicRowOpensTheFormAndSubmitStoresTheTopic() {
        online()
        val account = signedInUser(server)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        // The row index comes from the adapter's items, so it stays correct if settings rows are
        // reordered.
        val row = settings.adapter.items.indexOf(SettingEnum.SUGGESTION)
        list.scrollToPosition(row)
        // The view holder exists only once the list has laid out the scrolled position.
        idleMainUntil { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(SuggestTopicActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(SuggestTopicActivity::class.java, opened).setup().get()
        val root = screen.window.decorView
        typeInto(root, 0, "Tapping for stage fright")
        clickText(root, "Submit")
        idleMainUntil { server.store.suggestions[account.id] != null }
        // single() fails if the submit stored more or fewer than one suggestion for the user.
        assertEquals("Tapping for stage fright", server.store.suggestions[account.id]!!.single()["message"])
    }
}

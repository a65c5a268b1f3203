/*
 * Exercises edit profile through real activities against the local backend. It checks that a new
 * name is saved with the update button and that the email setup screen changes both email and
 * password. It also checks that a save the backend rejects shows the backend's message as a toast.
 * Results are read from the server's account record and by opening a fresh EditProfileActivity
 * that loads the stored name again.
 */
package com.briroria.tappingsolution.screens.settings.editprofile

import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.online
import testsupport.screenTexts
import testsupport.signedInUser
import testsupport.typeInto

/** The settings list's edit-account row opens edit profile; a new name and, through email setup, a new email and password reach the stand-in and are read back. */
@RunWith(AppRunner::class)
class EditProfileScreenTest {
    private val server = BackendServer.startForApp()

    @Test
    fun nameIsSavedAndEmailSetupStoresTheNewEmailAndPassword() {
        // The returned record is the server's copy of the account; its name starts as "Ann".
        val account = signedInUser(server)
        online()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        idleMainUntil { settings.adapter.items.isNotEmpty() }
        val row = settings.adapter.items.indexOf(SettingEnum.SETTING_EDIT_ACCOUNT)
        list.scrollToPosition(row); list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, opened.component!!.className)

        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, opened).setup().get()
        // The fields are filled asynchronously from the current user, so the test waits for the
        // name before editing.
        idleMainUntil { edit.binding.nameEditText.text.toString() == "Ann" }
        assertEquals(account.email, edit.binding.emailEditText.text.toString())
        edit.binding.nameEditText.setText("Ann Lee")
        edit.binding.updateButton.performClick()
        // Waits on the server's record, so this passes only once the request has been stored.
        idleMainUntil { account.name == "Ann Lee" }
        // A new activity with no intent loads the profile from scratch, which shows the saved name
        // is read back.
        val again = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        idleMainUntil { again.binding.nameEditText.text.toString() == "Ann Lee" }

        again.binding.showSetupScreen.performClick()
        val setupIntent = shadowOf(again).nextStartedActivity
        assertEquals(EmailSetupActivity::class.java.name, setupIntent.component!!.className)
        val setup = Robolectric.buildActivity(EmailSetupActivity::class.java, setupIntent).setup().get()
        val root = setup.window.decorView
        // Field 0 is the email and field 1 the password, counted in screen order.
        typeInto(root, 0, "ann.lee@example.com")
        // "abc" has 3 characters, fewer than the 6 required, so the length hint must appear.
        typeInto(root, 1, "abc")
        assertTrue(screenTexts(root).toString(), "Your password needs at least 6 characters" in screenTexts(root))
        // "secret22" has 8 characters and meets the minimum of 6.
        typeInto(root, 1, "secret22")
        clickText(root, "Done")
        idleMainUntil { setup.isFinishing }
        assertEquals("ann.lee@example.com", account.email)
        // The password is checked through the store because the record is compared against what
        // the server holds.
        assertTrue(server.store.passwordMatches(account, "secret22"))
    }

    @Test
    fun aSaveTheBackendRefusesIsShownAsAnError() {
        val account = signedInUser(server)
        online()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        idleMainUntil { edit.binding.nameEditText.text.toString() == "Ann" }
        // Signed in on another device since: the backend no longer takes this session's token.
        account.token = server.store.newToken()
        edit.binding.nameEditText.setText("Ann Lee")
        edit.binding.updateButton.performClick()
        // The error path gets a longer wait of 10_000 before the toast is expected.
        idleMainUntil(10_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid user token", ShadowToast.getTextOfLatestToast())
        // The rejected save leaves the stored name unchanged.
        assertEquals("Ann", account.name)
    }
}

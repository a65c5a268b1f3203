package com.briroria.tappingsolution.utils

import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.models.user.User
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import start.AppRunner

/**
 * The player settings are kept per signed-in user: PrefUtils reads the account through
 * UserManager.getInstance() (the app's one older UserManager, on the account UserManager2 stored).
 */
@RunWith(AppRunner::class)
class PerUserSettingsTest {
    @Test
    fun settingIsKeptUnderTheSignedInUsersId() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        app.userManager.updateCurrentUser(User().apply { userId = 7; userToken = "tok-7" }, syncOnly = true)
        val preferences = getPreferences(app)

        preferences.setQuickTapAvatarMode(true)

        assertSame(UserManager.getInstance(), UserManager.getInstance())
        assertTrue(preferences.getBoolean("7_QUICK_TAP_AVATAR_MODE", false))
        assertFalse(preferences.getBoolean("0_QUICK_TAP_AVATAR_MODE", false))
        assertTrue(preferences.getQuickTapAvatarMode())
    }
}

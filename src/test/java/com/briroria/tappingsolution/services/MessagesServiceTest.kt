/*
 * Drives MessagesService directly under Robolectric and reads the posted notifications through the
 * NotificationManager shadow. A plain push message must post notification 1, and tapping it must
 * open LaunchActivity with the open-app action. A message carrying "_ab" set to "true" must post
 * nothing. For a new token, a user is first signed in through UserManager2, and onNewToken must
 * then send the token to the backend under that user's account id.
 */
package com.briroria.tappingsolution.services

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.launch.LaunchActivity
import com.briroria.tappingsolution.services.notifications.MessagesService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil

/** Push messages become a local notification unless Braze owns them; a new token goes to the backend. */
@RunWith(AppRunner::class)
class MessagesServiceTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val service = Robolectric.buildService(MessagesService::class.java).create().get()

    /**
     * Every message gets the same title and body; the extra pairs are written after them, so a
     * pair with one of the same keys would replace the fixed value.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "New series")
        putString("gcm.n.body", "Seven days of calm")
        data.forEach { (k, v) -> putString(k, v) }
    })

    @Test
    fun plainMessageIsShownAndOpensTheApp() {
        service.onMessageReceived(message())

        // The checks rely on the service posting under id 1; the second test reads the same id and
        // expects null when nothing was posted.
        val notification = notifications.getNotification(1)
        assertEquals("Miscellaneous", notification.channelId)
        assertEquals("Seven days of calm", shadowOf(notification).contentText)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opened.component?.className)
        assertEquals("com.briroria.tappingsolution.ACTION_OPEN_APP", opened.action)
    }

    @Test
    fun brazeMessageIsLeftToBraze() {
        service.onMessageReceived(message("_ab" to "true"))
        assertNull(notifications.getNotification(1))
    }

    @Test
    fun newTokenIsSavedForTheSignedInUser() {
        val backend = BackendServer.startForApp()
        // The account is created in the backend's store first, so the signed-in user's id and
        // token match an entry there; devices are looked up by that id.
        val account = backend.store.createUser("Ann", "ann@push.example", "secret1", "UTC", false)
        (app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2)
            .updateCurrentUser(User().apply { userId = account.id; userToken = account.token }, syncOnly = true)

        service.onNewToken("device-token-1")

        // The token is sent asynchronously, so the main looper runs until this account's device
        // entry holds a token.
        idleMainUntil { backend.store.devices[account.id]?.get("token") != null }
        assertEquals("device-token-1", backend.store.devices[account.id]!!["token"])
    }
}

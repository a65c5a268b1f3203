/*
 * Drives the daily inspiration screen end to end against a BackendServer: a user is signed in
 * there, the app is set online and the activity is built by Robolectric. Each step hands runMain a
 * condition on the drawn texts before acting. The list is checked, one item is opened and loved,
 * the favorite is looked up in the server's store, and the list is reached again from the details.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/** The daily inspirations from the backend, one opened, loved, and back to all of them. */
@RunWith(AppRunner::class)
class DailyInspirationActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a fresh instance for each test, so every test starts its own server with its own
     * store.
     */
    private val server = BackendServer.startForApp()

    @Test
    fun listOpensAnInspirationThatCanBeLoved() {
        val userId = signedInUser(server).id
        online()
        val activity = Robolectric.buildActivity(DailyInspirationActivity::class.java, Intent(app, DailyInspirationActivity::class.java)).setup().get()
        val view = activity.window.decorView
        runMain { "Evening Release" in screenTexts(drawn(view)) }
        assertTrue(screenTexts(view).toString(), screenTexts(view).containsAll(listOf("Daily Inspiration", "A short reflection for each day.", "Morning Calm")))
        clickText(view, "Morning Calm")
        runMain { "Love it" in screenTexts(drawn(view)) }
        clickText(view, "Love it")
        runMain { "Loved" in screenTexts(drawn(view)) }
        // Favorites are kept as "type:id" keys, and the assertion message prints the user's whole
        // set if the key is missing.
        assertTrue(server.store.favoritesOf(userId).toString(), "daily_inspiration:801" in server.store.favoritesOf(userId))
        clickText(view, "See all daily inspirations")
        runMain { "Evening Release" in screenTexts(drawn(view)) }
        assertTrue(screenTexts(view).toString(), "Evening Release" in screenTexts(drawn(view)))
    }
}

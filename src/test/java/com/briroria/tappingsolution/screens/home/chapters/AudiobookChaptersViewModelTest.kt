package com.briroria.tappingsolution.screens.home.chapters

import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online
import testsupport.signedInUser

/**
 * The audiobook screens' view models from the DI graph: the audiobooks tab's on the audiobook manager, and the
 * chapters screen's free-trial check (with the stand-in's general info) and its per-user
 * "started" flag for an audiobook.
 */
@RunWith(AppRunner::class)
class AudiobookChaptersViewModelTest {
    private val backend = BackendServer.startForApp()
    private val graph = (RuntimeEnvironment.getApplication() as MyApp).componentManager().generatedComponent()

    @Test
    fun chaptersCheckTheTrialAndKeepStartedPerUser() {
        signedInUser(backend)
        online()
        val models = ViewModelComponentImpl(graph, SingletonComponent(graph))
        val audiobooks = models.switchProvider5.get() as AudiobooksViewModel
        assertTrue(audiobooks.isConnected.value)

        val vm = models.switchProvider4.get() as AudiobookChaptersViewModel
        var answer: Boolean? = null
        vm.checkFreeTrialEligibility { answer = it }
        idleMainUntil { answer != null && vm.appSessionsPlus.value == 5 }
        // The stand-in's general info counts the catalog's five sessions as app_sessions_plus.
        assertEquals(5, vm.appSessionsPlus.value)

        assertFalse(vm.hasStartedAudiobook(701))
        vm.markAudiobookStarted(701)
        assertTrue(vm.hasStartedAudiobook(701))
        assertFalse(vm.hasStartedAudiobook(702))
        signedInUser(backend)
        assertFalse(vm.hasStartedAudiobook(701))
    }
}

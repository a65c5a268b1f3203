/*
 * Tests MiniPlayerViewModel from the app's DI graph against a real MiniPlayerService.
 * boundViewModel() creates the service, registers its binder for the service intent, builds the
 * view model and waits until the view model reports isServiceBound. Tests then call play, seekTo
 * and togglePlayPause on the view model and read its state: isPlaying, playbackState, positionMs,
 * progress and currentInspiration. Each test ends by stopping the service's playback.
 */
package com.briroria.tappingsolution.screens.miniplayer

import android.content.ComponentName
import android.content.Intent
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.services.media.MiniPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.MediaFiles
import start.AppRunner
import testsupport.playUntil
import testsupport.idleMainUntil
import java.util.concurrent.TimeUnit

/** The DI graph's MiniPlayerViewModel binds MiniPlayerService and plays, seeks and pauses an inspiration. */
@RunWith(AppRunner::class)
class MiniPlayerViewModelTest {
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val graph = app.componentManager().generatedComponent()

    @Test
    fun playsSeeksAndPausesTheInspirationThroughTheBoundService() {
        val (service, vm) = boundViewModel()
        // Identity shows the view model holds the very service created in boundViewModel().
        assertTrue(vm.playerService === service)

        val url = MediaFiles.url(backend, "session", 101)
        // Inspiration 7 points at the served session-101 audio, and true has play start it at
        // once.
        vm.play(DailyInspiration(7, "Daily calm", null, url, 0, null, 1, 2, null, null, null, null), true)
        // isPlaying and the Large style are checked straight after play(), without stepping the
        // looper.
        assertTrue(vm.isPlaying.value)
        assertEquals(MiniPlayerStyleImpl.Large, vm.playbackState.value)
        // Once the player has moved on, the service's next progress poll (each second) reaches the view model.
        playUntil { service.mediaSession!!.player.currentPosition > 0 }
        // One more second of looper time lets a poll run after the position has moved.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(vm.positionMs.value > 0)
        assertTrue(vm.progress.value > 0f)

        vm.seekTo(1_500)
        // A seek leaves the style at Large, so it does not pause playback.
        assertEquals(MiniPlayerStyleImpl.Large, vm.playbackState.value)
        // Toggling while playing pauses: isPlaying turns false and the style drops to Medium.
        vm.togglePlayPause()
        assertEquals(false, vm.isPlaying.value)
        assertEquals(MiniPlayerStyleImpl.Medium, vm.playbackState.value)
        service.stopPlayback()
    }

    /** A second inspiration loaded with autoplay while the first plays starts playing (it does not pause). */
    @Test
    fun anotherInspirationLoadedWhilePlayingPlaysToo() {
        val (service, vm) = boundViewModel()

        vm.play(DailyInspiration(7, "Daily calm", null, MediaFiles.url(backend, "session", 101), 0, null, 1, 2, null, null, null, null), true)
        assertTrue(vm.isPlaying.value)
        // The second play makes inspiration 8 current and keeps playing, with the style still
        // Large.
        vm.play(DailyInspiration(8, "Evening calm", null, MediaFiles.url(backend, "session", 102), 0, null, 1, 2, null, null, null, null), true)
        assertTrue(vm.isPlaying.value)
        assertEquals(MiniPlayerStyleImpl.Large, vm.playbackState.value)
        assertEquals(8, vm.currentInspiration.value?.dailyReflectionId)
        service.stopPlayback()
    }

    /** A created MiniPlayerService bound to the DI graph's view model, once the view model has bound it. */
    private fun boundViewModel(): Pair<MiniPlayerService, MiniPlayerViewModel> {
        // Created and registered before the view model is built, so the view model's bind finds
        // this binder.
        val service = Robolectric.buildService(MiniPlayerService::class.java).create().get()
        val intent = Intent(app, MiniPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, MiniPlayerService::class.java), service.onBind(intent))
        // The cast shows that switchProvider27 yields the MiniPlayerViewModel.
        val vm = ViewModelComponentImpl(graph, SingletonComponent(graph)).switchProvider27.get() as MiniPlayerViewModel
        // The bind completes on the main looper, so the looper is idled until the view model
        // reports isServiceBound.
        idleMainUntil { vm.isServiceBound }
        return service to vm
    }
}

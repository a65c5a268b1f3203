/*
 * Drives AudioPlayerViewModel, taken from the app's generated DI graph, against a real
 * PlayerService. connect() creates the service, routes the MediaSessionService bind intent to its
 * binder and builds a MediaController. The test then hands that controller to the view model
 * through setMediaController. Tests advance the looper and real time with playUntil or
 * idleMainUntil, then check the controller, the view model's state and the plays BackendServer
 * stored. release() runs after each test: it frees the controller and destroys the service only
 * while its media session exists.
 */
package com.briroria.tappingsolution.screens.media

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.services.media.PlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.MediaFiles
import start.AppRunner
import testsupport.playUntil
import testsupport.idleMainUntil
import testsupport.online
import testsupport.signedInUser
import java.util.concurrent.TimeUnit

/** The DI graph's AudioPlayerViewModel plays a served session through PlayerService; its end is recorded. */
@RunWith(AppRunner::class)
class AudioPlayerViewModelTest {
    /**
     * Started when the test instance is built, so the server is up before any test signs in or
     * asks MediaFiles for a URL.
     */
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication() as MyApp
    /**
     * The app's generated singleton graph; each viewModel() call builds a new
     * ViewModelComponentImpl over it.
     */
    private val graph = app.componentManager().generatedComponent()
    private lateinit var service: ServiceController<PlayerService>
    private var controller: MediaController? = null

    /**
     * The bind intent must be registered before buildAsync. The controller binds through
     * SERVICE_INTERFACE, and Robolectric returns the service's binder only for an intent set up
     * beforehand.
     */
    private fun connect(): MediaController {
        service = Robolectric.buildService(PlayerService::class.java).create()
        val component = ComponentName(app, PlayerService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, PlayerService::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.get().onBind(bind))
        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        // The controller connects over the main looper, so its future is done only once the looper
        // has been idled.
        idleMainUntil { future.isDone }
        // Kept in controller so that release() frees it even when an assertion later fails.
        return future.get().also { controller = it }
    }

    @After
    fun release() {
        // Tests that never call connect() leave service uninitialised, and the mediaSession check
        // skips a service whose session is already gone.
        controller?.release()
        if (::service.isInitialized && service.get().mediaSession != null) service.destroy()
    }

    /**
     * The cast shows that switchProvider3 yields the AudioPlayerViewModel.
     */
    private fun viewModel() = ViewModelComponentImpl(graph, SingletonComponent(graph)).switchProvider3.get() as AudioPlayerViewModel

    @Test
    fun playsPausesSeeksAndRecordsTheFinishedPlay() {
        online()
        val account = signedInUser(backend)
        val vm = viewModel()
        // Set before the controller arrives, so the view model already has a session to load when
        // it gets one.
        vm.currentSessionState.value = Session(sessionId = 102, sessionName = "Your First Round", categoryId = 1,
            sessionMainUrl = MediaFiles.url(backend, "session", 102))
        val player = connect()
        vm.setMediaController(player)
        // The view model loads its session into the controller and plays it (small steps: the 5 s session must not end before the pause).
        playUntil(stepMs = 100, steps = 1200) { player.isPlaying }
        assertTrue(player.isPlaying)
        assertEquals("102", player.currentMediaItem!!.mediaId)

        // The pause reaches the controller asynchronously, so the test waits for isPlaying to drop
        // before checking PausedState.
        vm.pauseMedia(false)
        playUntil(stepMs = 100, steps = 1200) { !player.isPlaying }
        assertEquals(PausedState, vm.playerState.value)
        // The position is given in seconds: 3 leads to the controller reaching at least 3000 ms.
        vm.updatePositionMediaPlayer(3)
        playUntil(stepMs = 100, steps = 1200) { player.currentPosition >= 3000 }
        assertTrue(player.currentPosition >= 3000)
        // resumeMedia sets ActiveState at once, so it is checked without waiting; playback then
        // runs on from about 3 s toward the file's end.
        vm.resumeMedia()
        assertEquals(ActiveState, vm.playerState.value)

        val plays = backend.store.playsOf(account.id)
        // Larger steps here, because nothing more is checked before the session ends and the
        // backend stores its play.
        playUntil(stepMs = 1000, steps = 1200) { plays.isNotEmpty() }
        // single() also fails if more than one play was stored.
        val play = plays.single()
        assertEquals(102, play["item_id"])
        assertEquals(true, play["session_completed"])
        // Only a positive value is required, since the pause and the seek leave the exact seconds
        // open.
        assertTrue((play["seconds_meditated"] as Int) > 0)
        assertTrue(vm.isCompletingState.value)
    }

    @Test
    fun sessionCountsAsPreparedOnlyNearItsEnd() {
        signedInUser(backend)
        val vm = viewModel()
        // The controller holds a prepared, unplayed session (the view model has none to play yet).
        val player = connect()
        // The item goes straight into the controller, so the view model gets a player holding
        // media but has no session of its own.
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(MediaFiles.url(backend, "session", 102)!!))
        player.prepare()
        vm.setMediaController(player)
        // The length is known only once preparation has finished, which needs both looper and real
        // time.
        playUntil(stepMs = 1000, steps = 1200) { vm.playbackLengthSecs() > 0 }
        val length = vm.playbackLengthSecs()
        // The boundary is 10 s left: a position 11 s before the end leaves isPrepared false, and
        // one 10 s before the end sets it.
        vm.track(length - 11)
        assertFalse(vm.isPrepared)
        // Skipping forward before the end counts nothing.
        vm.skipForwards()
        // The forward skip taken while not prepared starts no seek.
        assertFalse(vm.isSeeking)
        vm.track(length - 10)
        assertTrue(vm.isPrepared)
    }

    /** 41 s into an audiobook's second chapter, after a 50 s first one, the book's progress is 91 s (the stored 90 s is not added again). */
    @Test
    fun audiobookProgressIsTheEarlierChaptersPlusThePositionInThisOne() {
        signedInUser(backend)
        val vm = viewModel()
        // Two 50 s chapters add up to the 100 s stored as subcategoryTotalDuration.
        val chapters = listOf(Session(sessionId = 201, sessionLengthInSec = 50, sessionIsChapter = 1),
            Session(sessionId = 202, sessionLengthInSec = 50, sessionIsChapter = 1))
        // The stored 90 s is already past chapter one. The expected result is 50 for chapter one
        // plus 41 into chapter two, which gives 91, not 90 + 41 = 131.
        val stored = AudiobookProgress().apply { subcategoryId = 9; subcategoryTotalDuration = 100; subcategoryProgress = 90 }
        vm.currentSubcategoryState.value = TappingSubCategory(subcategoryId = 9, audiobookProgress = stored, categoryDescription = null,
            categoryId = 2, categoryTitle = "T", globalSortNumber = null, deepLinkAndroid = null, deepLinkImage = null,
            subCategoryDescription = null, searchTerm = null, subCategoryImage = null, isSubCategoryActive = 1,
            subcategoryIsAudiobook = 1, subcategoryIsDarkMode = 0, isPicked = 0, isQuickTap = 0,
            numQuotes = 0, numSessions = 2, subCategoryTitle = "Book", sessions = chapters)
        // The second chapter of an audiobook subcategory becomes current. sessionType follows
        // asynchronously, so the test waits for AUDIOBOOK before tracking.
        vm.currentSessionState.value = chapters[1]
        idleMainUntil { vm.sessionType.value == MediaTypes.AUDIOBOOK }
        // Both durationState and the trackProgress argument stand for 41 s into the current
        // chapter.
        vm.durationState.value = 41
        vm.trackProgress(41, false)
        assertEquals(91, vm.currentSubcategory.value!!.audiobookProgress!!.subcategoryProgress)
    }
}

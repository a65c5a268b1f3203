/*
 * Checks series loading and progress through the DI graph, with no activity involved.
 * FetchSeriesUseCase, over the user repository, returns series 601's sessions in their set order.
 * The user's series progress is derived from plays stored at BackendServer: only completed plays
 * count, and repeats of one session count once. The test also covers removing a user series, the
 * 404 for an unknown id, and SeriesViewModel's per-user started flag. Every call to repository()
 * sets the created account as current user before building a repository.
 */
package com.briroria.tappingsolution.screens.series

import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.usecases.FetchSeriesUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.models.series.Series
import testsupport.idleMainUntil
import testsupport.signedInUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner

/** A series' ordered sessions and the user's progress from their stored plays, through the DI graph. */
@RunWith(AppRunner::class)
class SeriesProgressTest {
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val graph = app.componentManager().generatedComponent()
    /**
     * Created when the instance is built, so each test has its own account at its own backend.
     */
    private val account = backend.store.createUser("Sam", "sam${System.nanoTime()}@series.example", "secret1", "UTC", false)

    private fun repository() = run {
        val userManager = graph.userManagerProvider.get() as UserManager2
        // Puts the account's id and token into the user manager, so repository calls run as that
        // user.
        userManager.updateCurrentUser(User().apply { userId = account.id; userToken = account.token }, syncOnly = true)
        // Builds a new view-model component each time, and the user repository comes from it.
        ViewModelComponentImpl(graph, SingletonComponent(graph)).provideUserRepository()
    }

    /**
     * Appends a 60-second play of one session with the given completed flag to the account's
     * stored plays.
     */
    private fun play(sessionId: Int, completed: Boolean) {
        backend.store.playsOf(account.id).add(mutableMapOf<String, Any?>("item_type" to "session", "item_id" to sessionId,
            "seconds_meditated" to 60, "session_completed" to completed, "timestamp" to 1_700_000_000L))
    }

    @Test
    fun seriesListsItsSessionsInOrderWithProgressFromCompletedPlaysOnly() = runBlocking {
        val fetch = FetchSeriesUseCase(repository())
        val fresh = fetch(601)
        // The order is the series' own order, 102, 101, 103, and not sorted by id.
        assertEquals(listOf(102, 101, 103), fresh.sessions!!.map { it.sessionId })
        // With no plays stored, there is no user series at all.
        assertNull(fresh.userSeries)

        play(101, completed = false)
        play(102, completed = true)
        play(102, completed = true)
        val started = fetch(601).userSeries!!
        // Worked example: one incomplete play of 101 and two completed plays of 102 give 1
        // completed session. The incomplete play is ignored and the repeated play counts once.
        assertEquals(1, started.completedSessions)
        assertFalse(started.completed)
        // A series that is only partly done is not yet listed among the user's completed series.
        assertEquals(0, repository().fetchUserSeries().data!!.completed.size)

        play(101, completed = true)
        play(103, completed = true)
        val done = fetch(601).userSeries!!
        // Once 101 and 103 are also completed, all three sessions count and the series is
        // complete.
        assertTrue(done.completed)
        assertEquals(listOf(601), repository().fetchUserSeries().data!!.completed.map { it.seriesId })

        // Removing the user's series starts it over; removing it again is refused.
        assertTrue(repository().removeUserSeries(601).data != null)
        assertNull(fetch(601).userSeries)
        // A second removal of the same series returns no data.
        assertNull(repository().removeUserSeries(601).data)
        play(103, completed = true)
        // After removal only plays added later count. The one new completed play of 103 gives 1,
        // not 3.
        assertEquals(1, fetch(601).userSeries!!.completedSessions)
    }

    @Test
    fun viewModelFromTheGraphLoadsTheSeriesAndKeepsStartedPerUser() {
        signedInUser(backend)
        // Here the graph's switchProvider35 yields the SeriesViewModel.
        val vm = ViewModelComponentImpl(graph, SingletonComponent(graph)).switchProvider35.get() as SeriesViewModel
        vm.fetchSeries(601)
        // fetchSeries works asynchronously, so the test waits on the main looper until the state
        // becomes Success.
        idleMainUntil { vm.seriesState.value is UseCaseResult.Success }
        val series = (vm.seriesState.value as UseCaseResult.Success<*>).data as Series
        assertEquals("Calm in Three Days", series.seriesTitle)
        assertFalse(vm.isSeriesStarted(601))
        vm.markSeriesStarted(601)
        assertTrue(vm.isSeriesStarted(601))
        // The started flag is kept per series id, so marking 601 leaves 602 unmarked.
        assertFalse(vm.isSeriesStarted(602))
        signedInUser(backend)
        // A second signedInUser makes a different user current, and that user's flag for 601 reads
        // false.
        assertFalse(vm.isSeriesStarted(601))
    }

    @Test
    fun unknownSeriesFails() = runBlocking {
        val repository = repository()
        // runCatching captures what the use case throws. The next line requires it to be
        // Retrofit's HttpException with code 404.
        val error = runCatching { FetchSeriesUseCase(repository)(999) }.exceptionOrNull()
        assertTrue(error.toString(), error is retrofit2.HttpException && error.code() == 404)
    }
}

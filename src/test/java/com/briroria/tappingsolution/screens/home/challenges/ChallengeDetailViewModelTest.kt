/*
 * Builds ChallengesDetailViewModel by hand from the app's Hilt graph, taking it from the
 * view-model map of a ViewModelComponentImpl built over the app component. The test fetches a
 * known challenge and checks its id and session count. It then marks that challenge favorite and
 * checks the server store, and finally fetches an unknown id until the error state appears. Each
 * step waits with idleMainUntil on a state flow, because the results arrive through the main
 * looper.
 */
package com.briroria.tappingsolution.screens.home.challenges

import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengeDetailScreenState
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailViewModel
import com.briroria.tappingsolution.screens.home.challenges.details.ListState
import org.junit.Assert.assertEquals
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
 * The challenge detail's view model from the DI graph: fetch-challenge fills the detail state with the
 * catalog's challenge and its days, an unknown id ends in the error state, and the favorite reaches
 * the stand-in's storage.
 */
@RunWith(AppRunner::class)
class ChallengeDetailViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val backend = BackendServer.startForApp()

    @Test
    fun detailFavoriteAndUnknownChallenge() {
        val user = signedInUser(backend)
        online()
        val component = app.componentManager().generatedComponent() as AppComponent
        // The map is keyed by view-model class, and get() on its provider creates the instance.
        val viewModel = ViewModelComponentImpl(component, SingletonComponent(component))
            .getHiltViewModelMap()[ChallengesDetailViewModel::class.java]!!.get() as ChallengesDetailViewModel

        viewModel.fetchChallengeDetail(401)
        idleMainUntil { viewModel.challengeState.value is ChallengeDetailScreenState.SuccessState }
        val challenge = (viewModel.challengeState.value as ChallengeDetailScreenState.SuccessState).challenge
        // The id and the session count, 401 and 7, are compared as one list.
        assertEquals(listOf(401, 7), listOf(challenge.challengeId, challenge.sessions?.size))

        viewModel.toggleChallengeFavorite(401, true)
        // Idle is the state before any result, so the wait ends on either outcome; the next line
        // then requires success.
        idleMainUntil { viewModel.listState.value !is ListState.Idle }
        assertTrue(viewModel.listState.value is ListState.SuccessState<*>)
        // Favorites are stored as strings ending in a colon and the challenge id, so the suffix
        // :401 finds this one.
        assertTrue(backend.store.favoritesOf(user.id).any { it.endsWith(":401") })

        viewModel.fetchChallengeDetail(999)
        // No assertion follows: reaching the error state for an id the catalog lacks is the check.
        idleMainUntil { viewModel.challengeState.value is ChallengeDetailScreenState.ErrorState }
    }
}

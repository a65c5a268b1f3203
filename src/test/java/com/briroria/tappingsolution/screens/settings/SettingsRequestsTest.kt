/*
 * Drives four settings view models straight from the app's DI graph against a local backend
 * server, without any screen. Each test gets its view model through viewModel(), which first signs
 * the backend account in as the current user. It then calls one view model action and idles the
 * main looper until the backend store or the view model's state shows the result. Assertions read
 * the server's store (suggestions, interests, account fields), so a pass shows the request
 * actually left the app.
 */
package com.briroria.tappingsolution.screens.settings

import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.settings.editprofile.EditProfileViewModel
import com.briroria.tappingsolution.screens.settings.interests.SelectInterestViewModel
import com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicErrorState
import com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil

/** A suggested topic, a profile edit and the picked interests reach the backend through the DI graph's view models. */
@RunWith(AppRunner::class)
class SettingsRequestsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server and its
     * own account.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val component = app.componentManager().generatedComponent() as AppComponent
    private val backend = BackendServer.startForApp()
    /**
     * The created record's id and token are what viewModel() signs in with, and the same object is
     * read back later to see what the server stored.
     */
    private val account = backend.store.createUser("Ann", "ann@settings.example", "secret1", "UTC", false)

    /**
     * Reified so that T::class.java can key the Hilt view model map. The !! throws a
     * NullPointerException if T has no entry in that map.
     */
    private inline fun <reified T> viewModel(): T {
        (component.userManagerProvider.get() as UserManager2)
            .updateCurrentUser(User().apply { userId = account.id; userToken = account.token }, syncOnly = true)
        // Runs after updateCurrentUser so that the view model built on the next line starts with
        // the signed-in user already loaded.
        app.componentManager().generatedComponent().getUserManager().ensureUserLoaded()
        return ViewModelComponentImpl(component, SingletonComponent(component)).getHiltViewModelMap()[T::class.java]!!.get() as T
    }

    @Test
    fun suggestedTopicIsStoredAndABlankOneRefused() {
        val viewModel = viewModel<SuggestTopicViewModel>()

        viewModel.submitSuggestion("Tapping for exam nerves")
        idleMainUntil { backend.store.suggestions[account.id] != null }
        // single() also asserts that exactly one suggestion was stored for this user.
        assertEquals("Tapping for exam nerves", backend.store.suggestions[account.id]!!.single()["message"])

        // Three spaces count as blank. The view model is expected to refuse them with an error
        // state.
        viewModel.submitSuggestion("   ")
        idleMainUntil { viewModel.state.value is SuggestTopicErrorState }
        assertEquals("Please enter a topic", (viewModel.state.value as SuggestTopicErrorState).message)
        // The count staying at 1 shows that the refused suggestion never reached the store.
        assertEquals(1, backend.store.suggestions[account.id]!!.size)
    }

    @Test
    fun profileEditIsStoredAndATakenEmailRefused() {
        // A second account already owns this email, so the first save below collides with it.
        backend.store.createUser("Bo", "bo@settings.example", "secret1", "UTC", false)
        val viewModel = viewModel<EditProfileViewModel>()
        val results = mutableListOf<String>()

        // Success appends "ok" and failure appends the message, or "" when it is null. The list
        // size therefore counts finished saves either way, and waiting for size 1 before the next
        // call keeps the two saves in order.
        viewModel.updateUserData("bo@settings.example", "Ann B", { results += "ok" }) { results += it.message.orEmpty() }
        idleMainUntil { results.size == 1 }
        viewModel.updateUserData("ann.b@settings.example", "Ann B", { results += "ok" }) { results += it.message.orEmpty() }
        idleMainUntil { results.size == 2 }

        // The first save's email is taken and refused; the second is stored and also handed to RevenueCat.
        assertEquals("This email is already used", results[0])
        // The record's fields are read directly, so this shows what the server holds: the rename
        // and the free email.
        assertEquals(listOf("Ann B", "ann.b@settings.example"), listOf(account.name, account.email))
        // The app's own current user is updated too, not only the server.
        assertEquals("Ann B", viewModel.userManager.getCurrentUser()?.userFullName)
    }

    @Test
    fun pickedInterestsAreStoredAndReadBackAsPicked() {
        val viewModel = viewModel<SelectInterestViewModel>()
        viewModel.fetchInterests()
        idleMainUntil { viewModel.interests.value.isNotEmpty() }
        val stress = viewModel.interests.value.first { it.categoryTitle == "Stress & Anxiety" }
        // categoryIsPicked is an Int flag, 0 before anything has been saved.
        assertEquals(0, stress.categoryIsPicked)

        var saved = false
        viewModel.saveInterests(listOf(stress), { saved = true }) { }
        idleMainUntil { saved }
        // The store keeps a set of category ids for each user, so this checks that exactly one
        // interest was saved.
        assertEquals(setOf(stress.categoryId), backend.store.interests[account.id])

        viewModel.fetchInterests()
        // The refetch replaces the list in the flow. The wait holds until the new list marks the
        // saved category with 1.
        idleMainUntil { viewModel.interests.value.first { it.categoryId == stress.categoryId }.categoryIsPicked == 1 }
        assertEquals(1, viewModel.interests.value.first { it.categoryId == stress.categoryId }.categoryIsPicked)
    }

    @Test
    fun settingsViewModelLoadsTheBackendsGeneralInfo() {
        // The settings screen's view model from the DI graph: idle until loaded, then the stand-in catalog's general info (the support page the settings row opens).
        val viewModel = viewModel<SettingsViewModel>()
        // Before loadGeneralInfo runs, the flow holds Idle rather than a result.
        assertEquals(UseCaseResult.Idle, viewModel.generalInfoStateFlow.value)
        viewModel.loadGeneralInfo()
        idleMainUntil { viewModel.generalInfoStateFlow.value is UseCaseResult.Success<*> }
        // Success is generic, so its data is cast to GeneralInfo to read the support address.
        val info = (viewModel.generalInfoStateFlow.value as UseCaseResult.Success<*>).data as GeneralInfo
        assertEquals("https://app.brand.example/support", info.supportUrl)
    }
}

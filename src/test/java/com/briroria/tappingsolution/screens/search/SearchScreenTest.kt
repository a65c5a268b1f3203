package com.briroria.tappingsolution.screens.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.briroria.tappingsolution.enums.ScreenViewSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.online
import testsupport.screenTexts
import testsupport.signedInUser
import testsupport.windowShowing

/**
 * The search screen opened as the home action bar opens it (launch_source = the current tab), its
 * view model from the DI graph: typing a term shows the catalog's hits by kind, a short term shows
 * no results, the search key keeps the term as a recent search in the stand-in, and a recent
 * search's ✕ removes it.
 */
@RunWith(AppRunner::class)
class SearchScreenTest {
    private val backend = BackendServer.startForApp()

    @Test
    fun typingAQueryShowsResultsAndKeepsItAsRecent() {
        val user = signedInUser(backend)
        online()
        val root = openSearch()
        assertTrue("Suggested searches" in screenTexts(root))

        field(root).config.getOrNull(SemanticsActions.SetText)!!.action!!(AnnotatedString("ca"))
        idleMainUntil { "Sorry, no results" in screenTexts(root) }

        field(root).config.getOrNull(SemanticsActions.SetText)!!.action!!(AnnotatedString("calm"))
        idleMainUntil { "Evening Calm" in screenTexts(root) }
        assertTrue(screenTexts(root).containsAll(listOf("QUICK TAP", "7-Day Calm", "CHALLENGE")))

        field(root).config.getOrNull(SemanticsActions.OnImeAction)!!.action!!()
        idleMainUntil { backend.store.recentSearchesOf(user.id).isNotEmpty() }
        assertEquals("calm", backend.store.recentSearchesOf(user.id).single()["search_text"])

        // A new search screen lists it under the recent searches; its ✕ removes it there and in the stand-in.
        val again = openSearch()
        idleMainUntil { "calm" in screenTexts(again) }
        assertTrue("Recent searches" in screenTexts(again))
        clickText(again, "✕")
        idleMainUntil { backend.store.recentSearchesOf(user.id).isEmpty() }
        assertTrue(backend.store.recentSearchesOf(user.id).isEmpty())
    }

    /** An unpaid user taps a locked quick tap: the upgrade sheet shows (unfocused field: "Learn how to upgrade") and the term is kept as recent. */
    @Test
    fun lockedResultShowsTheUpgradeSheet() {
        val user = signedInUser(backend)
        online()
        val root = openSearch()
        field(root).config.getOrNull(SemanticsActions.SetText)!!.action!!(AnnotatedString("focus"))
        idleMainUntil { "Focus Reset" in screenTexts(root) }

        clickText(root, "Focus Reset")
        idleMainUntil { windowShowing("Upgrade to unlock 750 and more.") != null }
        // The tap also keeps the term as a recent search.
        idleMainUntil { backend.store.recentSearchesOf(user.id).any { it["search_text"] == "focus" } }
        assertTrue("Learn how to upgrade" in screenTexts(windowShowing("Upgrade to unlock 750 and more.")!!))
    }

    /** The search screen as the Library tab's action bar opens it, once its suggestions show. */
    private fun openSearch(): View {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchScreenActivity::class.java)
            .putExtra("launch_source", ScreenViewSource.LIBRARY)
        val root = Robolectric.buildActivity(SearchScreenActivity::class.java, intent).setup().get().window.decorView
        idleMainUntil { "Quick Stress Relief" in screenTexts(root) }
        return root
    }

    private fun field(view: View): SemanticsNode = find(view) ?: throw AssertionError("no search field in ${screenTexts(view)}")

    private fun find(view: View): SemanticsNode? = when (view) {
        is RootForTest -> editable(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun editable(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.SetText) != null) node else node.children.firstNotNullOfOrNull { editable(it) }
}

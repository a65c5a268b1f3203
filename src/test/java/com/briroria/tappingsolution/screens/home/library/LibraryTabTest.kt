package com.briroria.tappingsolution.screens.home.library

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import com.fentavio.peltedor.PeltedorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.launchToHome
import testsupport.online
import testsupport.signedInUser
import testsupport.drawn
import testsupport.runMain
import testsupport.screenTexts

/** A signed-in user's Library tab shows the shortcuts, popular sessions and categories (and the stories row). */
// The loading test runs first: under this host the screen's load effect did not run in a second
// test of the same class that loads the library (each class has its own JVM).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(AppRunner::class)
class LibraryTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = BackendServer.startForApp()



    private fun libraryTab(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.fragments?.filterIsInstance<LibraryFragment>()?.firstOrNull()?.takeIf { it.view != null }

    private lateinit var library: View

    private fun signIn(): Int = signedInUser(server).id

    /** The app started as a user does (the launcher routes a signed-in user to Home), then the Library tab picked. */
    private fun openLibrary(until: (List<String>) -> Boolean): List<String> {
        val home = launchToHome().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_library
        runMain { libraryTab(home) != null }
        val fragment = libraryTab(home)!!
        library = fragment.requireView()
        var texts = emptyList<String>()
        runMain { texts = screenTexts(drawn(fragment.requireView())); until(texts) }
        return texts
    }

    /** The library of a user who played Deep Sleep: shortcuts, popular and recommended rows, categories. */
    @Test
    fun libraryShowsShortcutsPopularAndRecommendedSessionsAndCategories() {
        val userId = signIn()
        online()
        server.store.playsOf(userId).add(mutableMapOf("item_type" to "session", "item_id" to 105))
        val texts = openLibrary { "Deep Sleep" in it && "SLEEP" in it && "stress" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Shortcuts", "stress", "sleep", "anxiety", "Popular", "Recommended for you",
            "Tapping by category", "GETTING STARTED", "STRESS & ANXIETY", "SLEEP")))
        // The popular row puts Deep Sleep (played once) first; the recommended row leaves it out.
        val sessions = listOf("Intro to Tapping", "Your First Round", "Quick Stress Relief", "Letting Go of Worry", "Deep Sleep")
        val popular = texts.indexOf("Popular")
        val recommended = texts.indexOf("Recommended for you")
        assertEquals("Deep Sleep", texts.subList(popular, recommended).first { it in sessions })
        assertTrue(texts.toString(), texts.subList(recommended, texts.size).none { it == "Deep Sleep" })
        // The stories row's widget loads the stand-in's feed, asked for this user.
        runMain { (stories.find(library) { it is PeltedorView } as PeltedorView?)?.storyGroupList?.isNotEmpty() == true }
        val widget = stories.find(library) { it is PeltedorView } as PeltedorView
        assertEquals("Start your day with a tap, $userId", widget.storyGroupList.first { it.groupId == "morning-calm" }.stories[0].title)
        // A shortcut opens search on its term (the way into search from Home); Popular's see-all opens its list.
        clickText(library, "sleep")
        val search = shadowOf(app).nextStartedActivity
        assertEquals(SearchScreenActivity::class.java.name to "sleep", search.component?.className to search.getStringExtra("SEARCH_TERM"))
        clickText(library, "›")
        val list = shadowOf(app).nextStartedActivity
        assertEquals(DetailsListActivity::class.java.name to DetailsListEnum.POPULAR, list.component?.className to list.getSerializableExtra("DESTINATION"))
        // Opening a story group reports it (StoryEventAnalytics): the one-off first-interaction flag is cleared.
        ((widget.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val prefs = com.briroria.tappingsolution.utils.AppUtils.getAppPreferences(app)
        runMain { !prefs.getBoolean("IS_FIRST_INTERACTION_WITH_PELTEDOR", true) }
        assertEquals(false, prefs.getBoolean("IS_FIRST_INTERACTION_WITH_PELTEDOR", true))
    }

    @Test
    fun offlineTheLibraryShowsTheOfflineStateInsteadOfTheContent() {
        signIn()
        val texts = openLibrary { it.any { t -> t.startsWith("You are offline") } }
        assertTrue(texts.toString(), texts.none { it == "GETTING STARTED" })
    }
}

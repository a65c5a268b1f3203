/*
 * Tests the card deck feature of the running app against a BackendServer with deck 501 (free to
 * draw) and deck 502 (locked for an unpaid user). Results are checked through the card views and
 * favorites the server records. Some tests drive CardDeckViewModel from the DI graph after loading
 * the account into UserManager2. Others open CardDeckActivity and press Compose nodes found by
 * walking the semantics tree with clickables, advancing the main looper with stepUntil. Screens
 * built through openDeck pause the Choreographer and are kept in opened, so closeScreens can tear
 * them down after each test. Analytics events are read back through an EventCapture added to the
 * Amplitude instance.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.app.Activity
import android.content.Intent
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.analytics.EventCapture
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.repositories.CardDeckRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import testsupport.dashboardOf
import testsupport.launchToHome
import testsupport.screenTexts
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.briroria.tappingsolution.enums.ScreenViewSource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.clickText
import testsupport.windowShowing
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.signedInUser
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.dashboard.DashboardFragment

/** A signed-in user's card deck through the DI graph's view model and the backend stand-in. */
@RunWith(AppRunner::class)
class CardDeckTest {
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val graph = app.componentManager().generatedComponent()
    /**
     * Each test instance creates its own account, and nanoTime keeps each email distinct.
     */
    private val account = backend.store.createUser("Dee", "dee${System.nanoTime()}@deck.example", "secret1", "UTC", false)

    /**
     * The user is loaded into the user manager before the view model is built, so the view model's
     * requests are made as this account.
     */
    private fun viewModel(): CardDeckViewModel {
        val userManager = graph.userManagerProvider.get() as UserManager2
        userManager.updateCurrentUser(User().apply { userId = account.id; userToken = account.token }, syncOnly = true)
        return ViewModelComponentImpl(graph, SingletonComponent(graph)).switchProvider6.get() as CardDeckViewModel
    }

    /** The clickable Compose nodes under [view], each with its texts and descriptions. */
    private fun clickables(view: View): List<Pair<SemanticsNode, String>> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().filter { SemanticsActions.OnClick in it.config }
            .map { it to (listOf(it) + it.children).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.joinToString() }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the main looper in 50 ms slices until done() holds or 30 seconds pass. On timeout it
     * returns quietly, and the assertions after it report the failure. The short sleep lets work
     * on other threads, such as backend requests, progress between slices.
     */
    private fun stepUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun cardOpensFromItsIntentAndIsFavorited() {
        viewModel()
        // deckId and cardId open the activity on card 5102 directly, and the server then records a
        // view of that card alone.
        val intent = Intent(app, CardDeckActivity::class.java).putExtra("deckId", 501).putExtra("cardId", 5102)
            .putExtra("source", ScreenViewSource.DASHBOARD.value)
        val activity = Robolectric.buildActivity(CardDeckActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Waits for the server to record the view and for the screen to show exactly the back
        // button and the unlabeled heart.
        stepUntil { backend.store.cardViewsOf(account.id).isNotEmpty() && clickables(root).map { it.second } == listOf("Back", "") }
        assertEquals(setOf(5102), backend.store.cardViewsOf(account.id))
        assertEquals("Let Go", activity.viewModel.state.value.selectedCard?.title)
        // The back button and the heart (no label); the flip button takes taps through its pointer input.
        assertEquals(listOf("Back", ""), clickables(root).map { it.second })
        // Index 1 is the heart, following the order checked just above; invoking its OnClick
        // action presses it without a touch event.
        clickables(root)[1].first.config[SemanticsActions.OnClick].action!!.invoke()
        stepUntil { "card:5102" in backend.store.favoritesOf(account.id) }
        assertTrue("card:5102" in backend.store.favoritesOf(account.id))
        assertTrue("Flip card" in screenTexts(root))
    }

    /**
     * Holds controllers for screens opened via openDeck or launchToHome;
     * cardOpensFromItsIntentAndIsFavorited builds its activity directly and does not add it here.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** The choose-card pager hovers without end, so frames run only as the test moves the clock (stepUntil). */
    private fun openDeck(intent: Intent): CardDeckActivity = ShadowChoreographer.setPaused(true)
        .let { Robolectric.buildActivity(CardDeckActivity::class.java, intent).also { opened += it }.setup().get() }

    /** A frame still pending at a test's end would stall the next test's Compose frames: close the screens, let the last frames run. */
    @After
    fun closeScreens() {
        // pause, stop and destroy follow lifecycle order, and the one-second idle then runs frames
        // posted during teardown.
        opened.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun fromTheDashboardADeckOpensOnChooseCardAndTheChosenCardIsShownAndCounted() {
        // Adding the capture to the app's Amplitude instance lets this test read back the events
        // it triggers.
        val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
        val user = signedInUser(backend)
        online()
        val home = launchToHome().also { opened += it }.get()
        var tab: View? = null
        // The block reports whether the dashboard tab's view exists and shows Draw a card; tab
        // keeps that view for the click below.
        runMain {
            tab = dashboardOf(home)?.view
            tab != null && "Draw a card" in screenTexts(drawn(tab!!))
        }
        clickText(tab!!, "Draw a card")
        // The click only requests the start; Robolectric records the intent, and openDeck builds
        // the activity from it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CardDeckActivity::class.java.name, intent.component?.className)
        val activity = openDeck(intent)
        val root = activity.window.decorView
        // The pager's face-down cards are the only clickables without a label, so two unlabeled
        // nodes means the choose-card screen has drawn.
        stepUntil { clickables(root).count { it.second.isEmpty() } == 2 }
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("2 CARDS", "Cards for a calmer day", "Pick for me", "See all 2 cards")))
        // The two face-down cards of the pager (no label); the middle one (page 1) is in front.
        val cards = clickables(root).filter { it.second.isEmpty() }
        assertEquals(2, cards.size)
        // cards[1] is the front card (page 1); the server then records card 5102, so that page
        // holds Let Go.
        cards[1].first.config[SemanticsActions.OnClick].action!!.invoke()
        stepUntil { backend.store.cardViewsOf(user.id).isNotEmpty() && "Flip card" in screenTexts(root) }
        assertEquals(setOf(5102), backend.store.cardViewsOf(user.id))
        assertEquals("Let Go", activity.viewModel.state.value.selectedCard?.title)
        assertTrue("Flip card" in screenTexts(root))
        assertEquals("Dashboard", capture.next("Viewed Choose Card Screen")?.eventProperties?.get("Source"))
        assertEquals("Manual Selection", capture.next("Card Drawn")?.eventProperties?.get("Card Selection Type"))
    }

    @Test
    fun aPremiumDeckStaysLockedOnChooseCardForAnUnpaidUser() {
        val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
        viewModel()
        val activity = openDeck(Intent(app, CardDeckActivity::class.java).putExtra("deckId", 502).putExtra("source", ScreenViewSource.DASHBOARD.value))
        val root = activity.window.decorView
        // For the premium deck and an unpaid user, one face-down card is the only unlabeled
        // clickable.
        stepUntil { clickables(root).count { it.second.isEmpty() } == 1 }
        assertTrue("0 free cards left" in screenTexts(root))
        clickables(root).single { it.second.isEmpty() }.first.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("Deep Dive Cards", capture.next("Clicked on Locked Choose Card Screen")?.eventProperties?.get("Card Deck Name"))
        // Lets the click's effects run before checking that nothing was counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The card stays closed: nothing counted, still the choose-card screen, the upgrade dialog over it.
        assertTrue(backend.store.cardViewsOf(account.id).isEmpty())
        assertTrue(activity.viewModel.state.value.showUpgradeDialog)
        assertTrue("Pick for me" in screenTexts(root))
        // The upgrade dialog is a separate window, located by its button text.
        val dialog = windowShowing("Start your free trial")!!
        assertTrue(screenTexts(dialog).any { it.startsWith("Free members can use") })
        // No trial used yet: its button opens the free-trial offer from the card deck and hides the dialog.
        clickText(dialog, "Start your free trial")
        val offer = shadowOf(activity).nextStartedActivity
        assertEquals(TriggeredFreeTrialUpgradeActivity::class.java.name, offer.component?.className)
        // The offer learns through this extra that the card deck triggered it.
        assertEquals(TriggeringFeature.CARD_DECK, offer.getSerializableExtra(TriggeredFreeTrialUpgradeActivity.EXTRA_TRIGGERING_FEATURE))
        assertFalse(activity.viewModel.state.value.showUpgradeDialog)
    }

    @Test
    fun openedDeckCountsViewsAndKeepsTheFavoriteAndShares() {
        val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
        val vm = viewModel()
        // Loading deck 501 without selecting a card leaves this fresh account with 2 remaining
        // views.
        vm.getCardDeckById(501)
        idleMainUntil { vm.state.value.selectedCardDeck != null }
        val deck = vm.state.value.selectedCardDeck!!
        assertEquals(listOf("Breathe In", "Let Go"), deck.cards.map { it.title })
        assertEquals(2, deck.remainingViews)

        // Selecting a card counts one view: remainingViews goes from 2 to 1 and the server records
        // card 5101.
        vm.updateSelectedCard(deck.cards[0])
        idleMainUntil { vm.state.value.selectedCardDeck?.remainingViews == 1 }
        assertEquals(1, vm.state.value.selectedCardDeck?.remainingViews)
        assertEquals(setOf(5101), backend.store.cardViewsOf(account.id))

        vm.onFlipCardTapped(true)
        assertEquals("Flip Card Button", capture.next("Card Flipped")?.eventProperties?.get("Flip Method"))
        vm.onCardFavoriteToggled(true)
        idleMainUntil { "card:5101" in backend.store.favoritesOf(account.id) }
        // The repository from the graph is read to check that the favorite state changed through
        // the view model is what it returns.
        val repository = graph.scopeFactory.get() as CardDeckRepositoryImpl
        assertTrue(runBlocking { repository.getCardById(5101) }!!.isFavorite)
        assertEquals("Card Favorited", capture.next("Card Favorited")?.eventType)
        vm.onCardFavoriteToggled(false)
        idleMainUntil { "card:5101" !in backend.store.favoritesOf(account.id) }
        assertFalse(runBlocking { repository.getCardDeckById(501) }!!.cards[0].isFavorite)

        // A plain activity is enough to host the share chooser the view model starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.onShareCardTapped(activity)
        idleMainUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the card's link, ending in its id 5101.
        assertEquals("https://app.brand.example/card/5101", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Breathe In", capture.next("Card Shared")?.eventProperties?.get("Card Name"))
    }

    @Test
    fun premiumDeckIsLockedForAnUnpaidUserAndAFreeDeckIsNot() {
        val vm = viewModel()
        // The deck list arrives from the view model's first load; 501 may be drawn, and 502 is
        // checked after loading.
        idleMainUntil { vm.state.value.cardDecks.size == 2 }
        assertEquals(listOf(501, 502), vm.state.value.cardDecks.map { it.id })
        assertTrue(vm.canDrawCard(501))

        vm.getCardDeckById(502)
        idleMainUntil { vm.state.value.selectedCardDeck != null }
        assertFalse(vm.canDrawCard(502))
        // Loading the premium deck for an unpaid user raises the upgrade dialog and keeps the card
        // hidden.
        assertTrue(vm.state.value.showUpgradeDialog)
        assertFalse(vm.state.value.canSeeCard)
    }

    @Test
    fun unknownDeckLoadsNothing() {
        val vm = viewModel()
        val repository = graph.scopeFactory.get() as CardDeckRepositoryImpl
        // The repository returns null for deck 999 but still finds card 5201, so the null comes
        // from the deck id and not from an empty store.
        assertEquals(null, runBlocking { repository.getCardDeckById(999) })
        assertNotNull(runBlocking { repository.getCardById(5201) })
        vm.getCardDeckById(999)
        // A condition that never holds makes idleMainUntil run up to its 1000 limit, giving the
        // view model time to finish the failed load.
        idleMainUntil(1000) { false }
        assertEquals(null, vm.state.value.selectedCardDeck)
    }
}

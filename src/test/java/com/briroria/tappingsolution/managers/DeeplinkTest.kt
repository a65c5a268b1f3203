package com.briroria.tappingsolution.managers

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.carddecks.CardDeckActivity
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import start.AppRunner
import testsupport.drawn
import testsupport.idleMainUntil
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser
import java.util.concurrent.TimeUnit

/** The app's https links, tapped in another app, open their screen over the right Home tab. */
@RunWith(AppRunner::class)
class DeeplinkTest {
    private val server = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    private fun handler() = (app as MyApp).componentManager().generatedComponent()
        .universalDeeplinkHandlerProvider.get() as UniversalDeeplinkHandler

    @Test
    fun challengeLinkOpensTheChallengeOverTheChallengesTab() {
        signedInUser(server)
        online()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.brand.example/challenges/402"))
        // The system finds the app's link entry from the manifest, as it would for a tapped link.
        val entry = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DeeplinkActivity::class.java.name, entry.name)
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, link.setClassName(app, entry.name)).setup().get()
        assertTrue(activity.isFinishing)

        // One task: Home on its Challenges tab, the challenge on top (the last started comes first).
        val detail = shadowOf(app).nextStartedActivity
        val home = shadowOf(app).nextStartedActivity
        assertEquals("CHALLENGES", home.getStringExtra("INITIAL_TAB"))
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("Challenges", homeScreen.findViewById<TextView>(R.id.title_view)!!.text.toString())
        assertEquals(ChallengesDetailActivity::class.java.name, detail.component?.className)
        val screen = Robolectric.buildActivity(ChallengesDetailActivity::class.java, detail).setup().get()
        runMain { "Deep Sleep" in screenTexts(drawn(screen.window.decorView)) }
    }

    @Test
    fun linksOfOtherHostsBadIdsOrUnknownPathsAreLeftAndASignedOutLinkWaitsForHome() {
        val handler = handler()
        assertFalse(handler.handleUri(Uri.parse("https://elsewhere.example/challenges/402")))
        assertFalse(handler.handleUri(Uri.parse("http://app.brand.example/challenges/402")))
        // Signed out, any path of the host is kept and home opens; it is opened once signed in.
        val kept = Uri.parse("https://app.brand.example/settings/tapping-reminders")
        assertTrue(handler.handleUri(kept))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        signedInUser(server)
        assertFalse(handler.handleUri(Uri.parse("https://app.brand.example/challenges/abc")))
        assertFalse(handler.handleUri(Uri.parse("https://app.brand.example/no-such-page")))
        // An audiobook opens its chapters over the Audiobooks tab.
        assertTrue(handler.handleUri(Uri.parse("https://app.brand.example/audiobooks/7")))
        assertEquals(7, shadowOf(app).nextStartedActivity.getIntExtra("audiobook_id_key", 0))
        assertEquals("AUDIOBOOK", shadowOf(app).nextStartedActivity.getStringExtra("INITIAL_TAB"))
        // A deck opens over the Dashboard tab; a card opens in its deck, fetched first to learn the deck.
        assertTrue(handler.handleUri(Uri.parse("https://app.brand.example/card-decks/501")))
        assertEquals(501, shadowOf(app).nextStartedActivity.getIntExtra("deckId", 0))
        assertEquals("DASHBOARD", shadowOf(app).nextStartedActivity.getStringExtra("INITIAL_TAB"))
        assertTrue(handler.handleUri(Uri.parse("https://app.brand.example/cards/5102")))
        idleMainUntil { shadowOf(app).peekNextStartedActivity() != null }
        val card = shadowOf(app).nextStartedActivity
        assertEquals(CardDeckActivity::class.java.name to listOf(501, 5102), card.component?.className to listOf(card.getIntExtra("deckId", 0), card.getIntExtra("cardId", 0)))
        assertEquals("DASHBOARD", shadowOf(app).nextStartedActivity.getStringExtra("INITIAL_TAB"))
        // A quick tap plays in the video player over the Quick Taps tab; the recommended filter opens its list.
        assertTrue(handler.handleUri(Uri.parse("https://app.brand.example/quick-taps/301")))
        val player = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name to 301, player.component?.className to player.getIntExtra("QUICK_TAP_ID", 0))
        assertEquals("QUICK_TAPS", shadowOf(app).nextStartedActivity.getStringExtra("INITIAL_TAB"))
        assertTrue(handler.handleUri(Uri.parse("https://app.brand.example/dashboard?filter=recommended")))
        assertEquals(DetailsListEnum.RECOMMENDED, shadowOf(app).nextStartedActivity.getSerializableExtra("DESTINATION"))
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val resent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, resent.action)
        assertEquals(kept, resent.data)
    }

    @Test
    fun searchLinkOpensTheSearchScreenOnItsQuery() {
        signedInUser(server)
        online()
        assertTrue(handler().handleUri(Uri.parse("https://app.brand.example/search?q=calm")))
        val search = shadowOf(app).nextStartedActivity
        assertEquals(SearchScreenActivity::class.java.name, search.component?.className)
        val screen = Robolectric.buildActivity(SearchScreenActivity::class.java, search).setup().get()
        runMain { "Evening Calm" in screenTexts(drawn(screen.window.decorView)) }
        // A bare link opens the screen blank (the router's own intent).
        assertTrue(handler().handleUri(Uri.parse("https://app.brand.example/search")))
        assertEquals(SearchScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun upgradeLinkOpensTheOfferOverHomeUnlessPremium() {
        signedInUser(server)
        online()
        assertTrue(handler().handleUri(Uri.parse("https://app.brand.example/upgrade")))
        // The trial check answers first; then Home and the offer start as one task (the offer on top).
        idleMainUntil { shadowOf(app).peekNextStartedActivity() != null }
        val offer = shadowOf(app).nextStartedActivity
        assertEquals(TriggeredFreeTrialUpgradeActivity::class.java.name to "from_deeplink", offer.component?.className to offer.getStringExtra("coming_from"))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        val root = Robolectric.buildActivity(TriggeredFreeTrialUpgradeActivity::class.java, offer).setup().get().window.decorView
        idleMainUntil { "7 days free, then $59.99" in screenTexts(root) }
        // A premium user has no offer to see: the link opens Home.
        (app as MyApp).componentManager().generatedComponent().provideSettingsManager().setUserPremium(true)
        assertTrue(handler().handleUri(Uri.parse("https://app.brand.example/upgrade")))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}

package com.briroria.tappingsolution.screens.home.chapters

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import callbacks.BooleanCallback
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.meditations.AudiobookManager
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/**
 * The audiobook the audiobooks tab lists (the DI graph's AudiobookManager, fetch-audiobooks)
 * opens AudiobookChaptersActivity by the intent the tab's tile builds; its chapters show in order,
 * locked past the free one, the chapter the stand-in stored progress for is marked, play resumes it
 * (for a subscriber) and a tap on the free chapter is kept as the book's last visited chapter, and the skip-rating switch as the book's choice.
 */
@RunWith(AppRunner::class)
class AudiobookChaptersScreenTest {
    private val backend = BackendServer.startForApp()
    private val graph = (RuntimeEnvironment.getApplication() as MyApp).componentManager().generatedComponent()

    @Test
    fun audiobookOpensItsChaptersWithTheStoredProgress() {
        val user = signedInUser(backend)
        online()
        val manager = ViewModelComponentImpl(graph, SingletonComponent(graph)).provideMeditationManager()
        runBlocking { manager.addAudiobookProgress(701, 900, 7012, 300, 900, 0, "audiobook") }
        var answer: Any? = null
        manager.fetchAudiobookProgress(object : BooleanCallback {
            override fun onSuccess(result: Any?) { answer = result }
            override fun onError(error: Error) { answer = error }
        })
        idleMainUntil { answer != null }
        val book = (answer as Category).subCategories!!.single()

        // The intent AudiobooksTileCallback starts for a tapped audiobook tile.
        val opened = Intent(RuntimeEnvironment.getApplication(), AudiobookChaptersActivity::class.java).putExtra("audiobook_key", book)
        val controller = Robolectric.buildActivity(AudiobookChaptersActivity::class.java, opened).setup()
        val screen = controller.get()
        val root = screen.window.decorView
        // The chapter list is built half a second after the screen resumes.
        runMain { "Chapter Three: Letting Go" in screenTexts(laidOut(root)) }
        val texts = screenTexts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Audiobooks", "The Calm Book", "Guide One", "A book in three chapters.")))
        assertEquals(listOf("Chapter One: Beginning", "Chapter Two: Practice", "Chapter Three: Letting Go"), texts.filter { it.startsWith("Chapter ") })
        assertTrue(texts.containsAll(listOf("10 min", "15 min", "5 min")))

        val rows = (views(root).single { it.id == R.id.audiobookChaptersRecyclerView } as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        assertEquals(listOf(R.drawable.ic_play_icon, R.drawable.ic_play_icon_locked, R.drawable.ic_play_icon_locked),
            rows.map { row -> shadowOf(row.requireViewById<ImageView>(R.id.playImageView).drawable).createdFromResId })
        // Only the chapter the stored progress is in (7012, half the book) is marked.
        assertEquals(listOf(false, true, false), rows.map { ((it.background as ColorDrawable).color ushr 24) != 0 })
        // The stored progress the presenter's manager fetched on resume (AudiobookManager.refreshAudiobookProgress) shows
        // on the screen's next resume: the bar half way, 15 min left.
        val presenterManager = AudiobookChaptersPresenter::class.java.getDeclaredField("audiobookManager").apply { isAccessible = true }.get(screen.presenter) as AudiobookManager
        runMain { presenterManager.audiobookProgress != null }
        controller.pause().resume()
        assertEquals(listOf(View.VISIBLE, "15 min left", 0.5f), listOf(screen.binding.progressBarConstraintLayout.visibility,
            screen.binding.durationTextView.text.toString(), (screen.binding.guideline.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).guidePercent))

        // Play resumes the stored chapter: not for a free user already past the free chapter (the
        // upgrade dialog instead, whose button checks the trial and offers it), a subscriber resumes 7012; a tapped chapter is kept the same way.
        val preferences = graph.provideSettingsManager()
        screen.binding.playImageView.performClick()
        assertEquals(null, preferences.getAudiobookChapterProgressMap()["701"])
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.upgradeButton)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        runMain { app.peekNextStartedActivity() != null }
        assertEquals(TriggeredFreeTrialUpgradeActivity::class.java.name, app.nextStartedActivity.component?.className)
        rows[0].performClick()
        assertEquals(7011L, preferences.getAudiobookChapterProgressMap()["701"])
        // The chapter opens in the audio player with its book.
        val player = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.briroria.tappingsolution.screens.media.AudioPlayerActivity", player.component?.className)
        assertEquals(701, (player.getSerializableExtra("audiobook") as com.briroria.tappingsolution.models.tapping.TappingSubCategory).subcategoryId)
        preferences.setUserPremium(true)
        screen.binding.playImageView.performClick()
        assertEquals(7012L, preferences.getAudiobookChapterProgressMap()["701"])
        // For a subscriber the download button keeps the book: its chapters are recorded at the backend.
        screen.binding.downloadButtonView.performClick()
        runMain { backend.store.downloadsOf(user.id).containsAll(listOf(7011, 7012, 7013)) }
        assertTrue(backend.store.downloadsOf(user.id).containsAll(listOf(7011, 7012, 7013)))
        // The heart makes the book a favourite at the backend, and the screen shows it once stored.
        screen.binding.favoriteButtonView.performClick()
        runMain { screen.binding.favoriteButtonImageView.isSelected }
        assertEquals(listOf("audiobook:701"), backend.store.favoritesOf(user.id).toList())
        // The skip-rating switch keeps the user's choice for this book (the key the screen reads back on resume).
        views(root).single { it.id == R.id.skipRatingSwitch }.performClick()
        assertTrue(preferences.isAudiobookTappingSkipped(701))
        // With the rating skipped for every session, the reset link opens Customize, where that switch is.
        preferences.sharedPreferences.edit().putBoolean("${preferences.getUserId()}_SKIP_SESSION_GLOBAL_SWITCH", true).commit()
        controller.pause().resume()
        screen.binding.resetSkipRatingTextView.performClick()
        assertEquals(CustomizeTappingActivity::class.java.name, app.nextStartedActivity.component?.className)
        // A description longer than two lines (measured at the resumed screen's width) offers Read more: the
        // first tap leaves it collapsed (the listener's flag starts true), the next shows it all.
        val longer = Robolectric.buildActivity(AudiobookChaptersActivity::class.java, Intent(opened)
            .putExtra("audiobook_key", book.copy(subCategoryDescription = "A book in three chapters. ".repeat(30)))).setup().get()
        assertEquals(View.VISIBLE, longer.binding.readMoreTextView.visibility)
        repeat(2) { longer.binding.readMoreTextView.performClick() }
        assertEquals("Read less", longer.binding.readMoreTextView.text.toString())
    }

    @Test
    fun byIdFromSearchTheBookLoadsAndAnUnknownIdClosesTheScreen() {
        signedInUser(backend)
        online()
        // The intent the search screen starts for an audiobook hit (SearchScreenActivity, AlgoliaObjectType.AUDIOBOOK).
        fun open(id: Int) = Robolectric.buildActivity(AudiobookChaptersActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AudiobookChaptersActivity::class.java).putExtra("audiobook_id_key", id)).setup().get()
        val screen = open(701)
        val root = screen.window.decorView
        runMain { "Chapter Three: Letting Go" in screenTexts(laidOut(root)) }
        assertTrue(screenTexts(root).containsAll(listOf("The Calm Book", "Chapter One: Beginning", "Chapter Two: Practice")))
        assertEquals(View.GONE, root.requireViewById<View>(R.id.progressBar).visibility)
        // Its one-line description needs no Read more.
        assertEquals(View.GONE, screen.binding.readMoreTextView.visibility)

        val missing = open(799)
        idleMainUntil { missing.isFinishing }
        assertEquals("The audiobook could not be loaded. Please try again.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    private fun laidOut(root: View): View {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return root
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}

/*
 * Keeps the audiobook shown on the chapters screen and pushes its chapters and progress to an
 * attached activity. The audiobook is replaced by copies and never changed in place: a progress
 * sync swaps in the manager's progress, and a confirmed favourite toggle swaps in the new flag.
 * Chapter taps save the last visited session per subcategory before the activity opens them. Only
 * syncAudiobookProgress checks that the audiobook is set; the other methods read it directly.
 */
package com.briroria.tappingsolution.screens.home.chapters

import android.os.Handler
import android.os.Looper
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.managers.meditations.AudiobookManager
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.repositories.CategoriesRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.utils.AppUtils
import kotlinx.coroutines.launch
import scopes.AppCoroutineScope

class AudiobookChaptersPresenter(
    private val sessionRepository: SessionRepository,
    private val categoriesRepository: CategoriesRepository,
    val userManager: UserManager2,
    val audiobookManager: AudiobookManager,
    private val userPreferenceManager: UserPreferenceManager,
    val coroutineScope: AppCoroutineScope
) {

    /**
     * Null when no screen is attached. Every UI call goes through a safe call, so a detached
     * presenter updates nothing.
     */
    var activity: AudiobookChaptersActivity? = null

    lateinit var audiobook: TappingSubCategory

    // Updates the progress section of the activity from the audiobook's progress
    internal fun refreshProgress() {
        activity?.let {
            val progress = audiobook.audiobookProgress
            progress.toString()
            // This return leaves refreshProgress itself, because let is inline, so a book with no
            // progress keeps whatever the screen showed before.
            progress ?: return

            // No chapter has been played yet
            if (progress.sessionId == 0) {
                // Zero percent, with the book's total duration as the text; a null total is
                // formatted as 0.
                it.showProgress(
                    false,
                    with(AppUtils) { (progress.subcategoryTotalDuration ?: 0).formatDuration(false) },
                    0f,
                    false
                )
            } else {
                val isCompleted = progress.isCompleted()
                val metaText = "${progress.timeRemaining} left"
                it.showProgress(
                    true,
                    metaText,
                    progress.percentCompleted.toFloat(),
                    isCompleted
                )
            }
        }
    }

    fun syncAudiobookProgress() {
        audiobookManager.refreshAudiobookProgress()
        if (!this::audiobook.isInitialized) {
            return
        }

        val newProgress = audiobookManager.audiobookProgress
        val oldProgress = audiobook.audiobookProgress
        // Applies the manager's progress only when both values exist and match the current user
        // and book. If the book had no progress yet, it stays null here.
        if (
            newProgress != null &&
            oldProgress != null &&
            oldProgress.userId == newProgress.userId &&
            oldProgress.subcategoryId == newProgress.subcategoryId
        ) {
            audiobook = audiobook.copy(audiobookProgress = newProgress)
            activity?.showChapters(audiobook)
            refreshProgress() // update UI based on the new values
        }

        /* held out (AudiobookChaptersRunnable's reload calls AudiobookManager.reset and the presenter's onResume, which exist nowhere; the runnable stays out by rule 3)
        Handler(Looper.getMainLooper())
            .postDelayed(AudiobookChaptersRunnable(this), ONE_FOURTH_SECOND_MILLIS)
        */
    }

    /**
     * Written from its caller (the heart, AudiobookChaptersClickListener's kind 1, which passes the
     * state shown before the tap): the backend flips the book's favourite; once stored, the screen shows it.
     */
    fun toggleAudiobookToFavorite(isFavorite: Boolean) {
        val book = audiobook
        val id = book.subcategoryId ?: return
        coroutineScope.launch {
            // Sends the opposite of the state shown. A false result or a thrown exception leaves
            // the screen unchanged. For example, shown true sends false and, once stored, sets
            // isFavorite to 0.
            if (runCatching { sessionRepository.toggleMediaFavorite(id, MediaTypes.AUDIOBOOK, !isFavorite) }.getOrDefault(false)) {
                // The audiobook write and the UI call run on the main thread, whatever thread the
                // coroutine used.
                Handler(Looper.getMainLooper()).post {
                    audiobook = book.copy(isFavorite = if (isFavorite) 0 else 1)
                    activity?.showChapters(audiobook)
                }
            }
        }
    }

    fun onChapterClicked(session: Session) {
        activity?.let { safeActivity ->
            val chapterSubcategoryId = session.subcategoryId
            if (chapterSubcategoryId != null) {
                val lastVisitedSessionId = session.sessionId
                // Keeps one entry per subcategory, keyed by its id as text: clicking session 7 of
                // subcategory 42 stores "42" to 7, replacing the earlier value.
                val sessionMap = userPreferenceManager.getAudiobookChapterProgressMap().toMutableMap()
                sessionMap[chapterSubcategoryId.toString()] = lastVisitedSessionId.toLong()
                userPreferenceManager.saveAudiobookChapterProgressMap(LinkedHashMap(sessionMap))
            }
            // Chapters and other sessions go to different activity callbacks, and both callbacks
            // receive the audiobook and the session.
            if (session.isAudiobookChapter()) {
                safeActivity.onChapterClicked(audiobook, session)
            } else {
                safeActivity.onSessionClicked(audiobook, session)
            }
        }
    }

    companion object {
        private const val ONE_FOURTH_SECOND_MILLIS = 250L
    }
}

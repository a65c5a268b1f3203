/*
 * Keeps the user's audiobook progress in step with the backend and the local downloads. It reads
 * progress through a callback-based fetch and holds one book's progress in memory. Progress writes
 * happen inside a coroutine: with no network they are handed to the offline request manager, and
 * otherwise they are sent to the backend and the answer is passed to the download manager. A
 * separate yes/no flag for the upgrade prompt lives in a preferences holder under a single key.
 * Creating an instance starts an init job in the given scope.
 */
package com.briroria.tappingsolution.managers.meditations

import app.prefs2.PreferencesHolder as ConnectionHolder
import app.prefs2.PreferencesHolder as ExpirableCache
import callbacks.BooleanCallback
import callbacks.enqueue
import com.briroria.tappingsolution.managers.OfflineRequestManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgressResponse
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.TappingApi
import kotlinx.coroutines.launch
import app.prefs2.PreferencesHolder
import scopes.AppCoroutineScope

/**
 * The three prompt parameters all have the same type, PreferencesHolder, under two import aliases,
 * so each one only differs by the role it is given here.
 */
class AudiobookManager(
    private val service: TappingApi,
    @JvmField val offlineManager: OfflineRequestManager,
    internal val networkManager: NetworkMonitor,
    repositoryScope: AppCoroutineScope,
    private val downloadManager: DownloadManagerImpl,
    private val userManager: UserManager2,

    private val checkAudiobookUpgradePromptUseCase: PreferencesHolder,
    private val triggerAudiobookUpgradePromptUseCase: ConnectionHolder,
    private val clearAudiobookUpgradePromptUseCase: ExpirableCache
) {
    /**
     * Stays null until refreshAudiobookProgress finds a match, and after that it pins later
     * refreshes to the same book.
     */
    var audiobookProgress: AudiobookProgress? = null

    /**
     * Whether the chapters screen lists the book's chapters when it resumes (written from its
     * caller, AudiobookChaptersActivity; nothing in the tree turns it off).
     */
    var areAudiobookChaptersVisible: Boolean = true

    init {
        // Runs once for each instance and is not awaited, so the constructor returns before the
        // job finishes.
        repositoryScope.launch(block = AudiobookManagerInit(this))
    }

    fun fetchAudiobookProgress(callback: BooleanCallback) {
        service.fetchAudiobooks(userManager.userIdFlow.value, userManager.tokenFlow.value)
            .enqueue(MeditationCallback(MeditationTarget.AUDIOBOOK, callback))
    }

    /**
     * Written from its caller (AudiobookChaptersPresenter.syncAudiobookProgress, which then shows
     * [audiobookProgress] when it is the screen's book's): asks the backend for the user's books
     * (fetch-audiobooks) and, when answered, holds the stored progress of the book it holds, or,
     * holding none, of the book the user is in the middle of.
     */
    fun refreshAudiobookProgress() {
        // The held id is read before the request goes out, so the answer is matched to the book
        // held at call time.
        val held = audiobookProgress?.subcategoryId
        fetchAudiobookProgress(object : BooleanCallback {
            override fun onSuccess(result: Any?) {
                // Books without progress are dropped. For example, with ids [3, 5] and a held id
                // of 5, book 5 is chosen. If nothing is held, the first in-progress book is
                // chosen. A null result or no match leaves the field unchanged.
                val books = (result as Category?)?.subCategories.orEmpty().mapNotNull { it.audiobookProgress }
                (if (held != null) books.firstOrNull { it.subcategoryId == held } else books.firstOrNull { it.isInProgress() })
                    ?.let { audiobookProgress = it }
            }

            // Failures are ignored and the held progress keeps its value.
            override fun onError(error: Error) = Unit
        })
    }

    suspend fun addAudiobookProgress(
        audiobookId: Int,
        chapterId: Int,
        playbackMS: Int,
        durationMS: Int,
        percentListened: Int,
        chapterNumber: Int,
        audiobookType: String
    ): AudiobookProgressResponse? {
        // When offline, the update is queued and null is returned, so callers cannot tell a queued
        // write from a response that has no body.
        if (!networkManager.isNetworkAvailable()) {
            offlineManager.queueAddAudiobookProgress(
                audiobookId,
                chapterId,
                playbackMS,
                durationMS,
                percentListened,
                chapterNumber,
                audiobookType
            )
            return null
        }

        val result = service.addAudiobookProgress(
            userManager.userIdFlow.value,
            audiobookId,
            chapterId,
            playbackMS,
            durationMS,
            percentListened,
            chapterNumber,
            userManager.tokenFlow.value
        )

        // Retrofit leaves the body null for error responses.
        val audiobookProgressResponse = result?.body()

        // The lambda parameter shadows the field, so the progress goes only to the download
        // manager and the field stays as it was.
        audiobookProgressResponse?.audiobookProgress?.let { audiobookProgress ->
            downloadManager.updateAudiobookProgress(audiobookProgress)
        }

        return audiobookProgressResponse
    }

    fun isAudiobookUpgradePromptNeeded(): Boolean =
        checkAudiobookUpgradePromptUseCase.checkBooleanKeyFlow(key = "audiobook_upgrade_prompt_needed")

    /**
     * Passing false clears the key's expiration instead of writing false.
     */
    fun setAudiobookUpgradePromptNeeded(isNeeded: Boolean) {
        if (isNeeded) {
            triggerAudiobookUpgradePromptUseCase.triggerBooleanKeyFlow(key = "audiobook_upgrade_prompt_needed")
        } else {
            clearAudiobookUpgradePromptUseCase.onClearExpiration(key = "audiobook_upgrade_prompt_needed")
        }
    }
}

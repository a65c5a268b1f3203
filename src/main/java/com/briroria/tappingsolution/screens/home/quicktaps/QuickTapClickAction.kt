/*
 * Turns a tap on a quick-tap tile or play button into one of two outcomes: a paywall trigger or a
 * normal action. QuickTapClickAction picks between raising the shared paywall flag and starting
 * video playback from the media's free flag and the premium status. PlayButtonClickAction records
 * the popup source first, then runs its locked callbacks in order, or the unlocked one.
 */
package com.briroria.tappingsolution.screens.home.quicktaps

import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils
import app.analytics.PopupSourceStore
import kotlin.Unit

internal class QuickTapClickAction(
    private val media: TappingMedia,
    private val isPremium: Boolean,
    private val context: Context,
    private val showPaywall: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Locked media shows the paywall unless the user is premium
        if (!media.isMediaFree && !isPremium) {
            // This only flips the shared state; any composable reading showPaywall recomposes to
            // show the paywall.
            showPaywall.value = true
        } else {
            // Free media, or any media for a premium user, opens the player by media id under the
            // fixed "Quick Taps" category title.
            VideoPlayerUtils
                .startVideoPlayer(
                    context = context,
                    tappingMediaId = media.mediaId,
                    source = 8,
                    categoryTitle = "Quick Taps",
                )
        }
    }
}

internal class PlayButtonClickAction(
    private val isLocked: Boolean,
    private val onLocked: () -> Unit,
    private val afterLocked: () -> Unit,
    private val onUnlocked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (isLocked) {
            // Record that the popup was opened from the play button
            PopupSourceStore.popupSource = PopupSource.FROM_PLAY_BUTTON
            // The source is stored before both callbacks run, so each can read it; onLocked always
            // runs before afterLocked.
            onLocked()
            afterLocked()
        } else {
            // When unlocked, the popup source store is left unchanged.
            onUnlocked()
        }
    }
}

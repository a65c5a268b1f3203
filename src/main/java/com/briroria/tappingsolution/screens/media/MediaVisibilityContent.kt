/*
 * Draws the content of the player's animated visibility blocks: kind 0 builds the session menu and
 * kind 1 the audio player settings sheet. Each branch builds its callbacks once and keeps them
 * across recompositions in the composer's slot table. A callback is rebuilt only when the objects
 * it captures change, and the callbacks are then passed with the session data to the composable.
 * The third slot holds a Context for the menu and a dialog state for the settings sheet.
 */
package com.briroria.tappingsolution.screens.media

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.composables.ComposableFactory
import sessionmenu.SessionMenuComposables

/**
 * Content of the player's AnimatedVisibility blocks. kind 0 = session menu, 1 = audio player settings.
 */
class MediaVisibilityContent private constructor(
    val kind: Int,
    val onCopyRight: AudioPlayerViewModel,
    val text: Any,
    val sessionOrCurrentScreenState: State<Session>,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    constructor(
        onCopyRight: AudioPlayerViewModel,
        context: Context,
        sessionState: MutableState<Session>,
    ) : this(0, onCopyRight, context, sessionState)

    /**
     * Kind 1 stores the dialog state in the third slot, where kind 0 keeps a context.
     */
    constructor(
        onCopyRight: AudioPlayerViewModel,
        sessionState: MutableState<Session>,
        dialogState: MutableState<Boolean>,
    ) : this(1, onCopyRight, dialogState, sessionState)

    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val context = text as Context
                val value = sessionOrCurrentScreenState.value
                // Each rememberedValue() read takes the next slot in order, so the four reads must
                // keep the same order and count on every composition. Otherwise callbacks would be
                // read from the wrong slots.
                val empty = Composer.Empty
                // Callbacks are remembered and only recreated when their inputs change
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    // This factory has no keys, so it is built only on the first composition and
                    // then reused.
                    rememberedValue = ComposableFactory(13)
                    composer.updateRememberedValue(rememberedValue)
                }
                val changed1 = composer.changedInstance(onCopyRight)
                var rememberedValue2 = composer.rememberedValue()
                if (changed1 || rememberedValue2 === empty) {
                    rememberedValue2 = AudioPlayerCallback(onCopyRight, 9)
                    composer.updateRememberedValue(rememberedValue2)
                }
                // Uses or rather than || so that both changed calls run every time. Each call
                // records its input in the slot table, and skipping one would shift the slots read
                // after it.
                val changed2 =
                    composer.changedInstance(context) or composer.changed(sessionOrCurrentScreenState)
                var rememberedValue3 = composer.rememberedValue()
                if (changed2 || rememberedValue3 === empty) {
                    rememberedValue3 = MediaScreenCallback(context, sessionOrCurrentScreenState)
                    composer.updateRememberedValue(rememberedValue3)
                }
                val changed3 = composer.changedInstance(onCopyRight) or composer.changedInstance(context)
                var rememberedValue4 = composer.rememberedValue()
                if (changed3 || rememberedValue4 === empty) {
                    // This kind 0 callback handles the general info state: support link, error
                    // dialog or fetch. The callback built just above from context and session
                    // opens the feedback screen.
                    rememberedValue4 = MediaScreenCallback(0, onCopyRight, context)
                    composer.updateRememberedValue(rememberedValue4)
                }
                SessionMenuComposables.SessionMenu(
                    value,
                    rememberedValue as () -> Unit,
                    rememberedValue2 as () -> Unit,
                    rememberedValue3 as () -> Unit,
                    rememberedValue4 as () -> Unit,
                    composer,
                    48,
                    0,
                )
            }

            else -> {
                val dialogState = text as MutableState<Boolean>
                // The first flag comes from the view model's current session, while the second
                // comes from the session state passed in.
                val backgroundMusicName = onCopyRight.currentSession.value.isNoBackgroundMusic()
                val value = sessionOrCurrentScreenState.value.isNoAvatarSession()
                val audioPlayer = ScreenViewSource.AUDIO_PLAYER
                // dialogState is not a key, so all four callbacks keep the dialogState they were
                // first built with until the view model instance changes.
                val empty = Composer.Empty
                // Callbacks are remembered and only recreated when the view model changes
                val changed1 = composer.changedInstance(onCopyRight)
                var rememberedValue = composer.rememberedValue()
                if (changed1 || rememberedValue === empty) {
                    rememberedValue = AudioPlayerStateCallback(onCopyRight, dialogState, 0)
                    composer.updateRememberedValue(rememberedValue)
                }
                val changed2 = composer.changedInstance(onCopyRight)
                var rememberedValue2 = composer.rememberedValue()
                if (changed2 || rememberedValue2 === empty) {
                    rememberedValue2 = AudioPlayerValueCallback(onCopyRight, 1)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val changed3 = composer.changedInstance(onCopyRight)
                var rememberedValue3 = composer.rememberedValue()
                if (changed3 || rememberedValue3 === empty) {
                    rememberedValue3 = AudioPlayerStateCallback(onCopyRight, dialogState, 1)
                    composer.updateRememberedValue(rememberedValue3)
                }
                val changed4 = composer.changedInstance(onCopyRight)
                var rememberedValue4 = composer.rememberedValue()
                if (changed4 || rememberedValue4 === empty) {
                    rememberedValue4 = AudioPlayerValueCallback(onCopyRight, 2)
                    composer.updateRememberedValue(rememberedValue4)
                }
                MediaScreenComposables.PlayerSettingsSheet(
                    backgroundMusicName,
                    value,
                    rememberedValue as () -> Unit,
                    rememberedValue2 as (Int) -> Unit,
                    rememberedValue3 as () -> Unit,
                    true,
                    rememberedValue4 as (Int) -> Unit,
                    audioPlayer,
                    onCopyRight,
                    composer,
                    12779520,
                )
            }
        }
    }
}

/*
 * Runs one of three composable bodies, chosen by the kind fixed at construction, and casts the one
 * captured object to what that body needs. Kinds 0 and 1 read the current String from a captured
 * MutableState and pass it to o_2.g with identical arguments and a "Tapping Point" label; they
 * differ only in which MediaScreenComposables content they hand over. Any other kind treats the
 * captured object as an AudioPlayerActivity and shows AudioPlayerScreen. invoke ignores scope and
 * changed and returns Unit.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.animation.core.c_2
import androidx.compose.animation.o_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import functions.UserActionHandler

class AnimatedVisibilityLambda(private val captured: Any, private val kind: Int) : UserActionHandler {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                // Reading value during composition ties this body to the state, so a new tapping
                // point string runs it again; a non-String value makes the cast throw.
                val tappingPointState = captured as MutableState<*>
                val currentComposer = composer as Composer
                o_2.g(
                    tappingPointState.value as String,
                    null,
                    c_2.q(600, 0, null, 6),
                    "Tapping Point",
                    MediaScreenComposables.tappingPointContent,
                    currentComposer,
                    28032,
                    2
                )
                return Unit
            }
            1 -> {
                val tappingPointState = captured as MutableState<*>
                val currentComposer = composer as Composer
                o_2.g(
                    tappingPointState.value as String,
                    null,
                    c_2.q(600, 0, null, 6),
                    "Tapping Point",
                    MediaScreenComposables.secondaryTappingPointContent,
                    currentComposer,
                    28032,
                    2
                )
                return Unit
            }
            else -> {
                val activity = captured as AudioPlayerActivity
                val currentComposer = composer as Composer
                val controllerFuture = activity.controllerFuture
                val viewModel = activity.viewModel
                // The callback is rebuilt only on the first pass, when the slot holds
                // Composer.Empty, or when a different activity instance arrives; otherwise the
                // remembered one is reused, which keeps onNavigationTap stable across
                // recompositions.
                val dirty = currentComposer.changed(activity)
                var rememberedValue: Any? = currentComposer.rememberedValue()
                if (dirty || rememberedValue == Composer.Empty) {
                    rememberedValue = MediaCallback(activity, 0)
                    currentComposer.updateRememberedValue(rememberedValue)
                }

                // At runtime only the one-argument function shape is checked, not the
                // PlaybackDestination parameter type.
                @Suppress("UNCHECKED_CAST")
                val onNavigationTap = rememberedValue as (PlaybackDestination) -> Unit
                MediaScreenComposables.AudioPlayerScreen(
                    controllerFuture,
                    viewModel,
                    onNavigationTap,
                    currentComposer,
                    0
                )
                return Unit
            }
        }
    }
}

package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import theme.ButtonBrush

/*
 * Shared composables under the names the credentials screens (CredentialScreensKt) and the player
 * call them by, each handing on to the kit's own.
 */

/** AppComposables.LoadingIndicator: a spinner, over the whole screen when [isFullScreen]. */
@Composable
fun LoadingIndicator(isFullScreen: Boolean = false) =
    AppComposables.LoadingIndicator(null, 0f, 0L, isFullScreen, 0L, currentComposer, 0, 2)

/** The brand gradient behind [content], filling the screen. */
@Composable
fun GradientBackground(content: @Composable () -> Unit) =
    Box(Modifier.fillMaxSize().background(ButtonBrush)) { content() }

/** PrimaryButton on [brush]; while not [enabled] it is dimmed and a click does nothing. */
@Composable
fun GradientButton(modifier: Modifier = Modifier, brush: Brush, text: String, enabled: Boolean = true, onClick: () -> Unit) =
    PrimaryButton(modifier.alpha(if (enabled) 1f else 0.5f), brush, text, onClick = { if (enabled) onClick() })

/** AppComposables.LifecycleEffect: [onResume] each time the screen resumes. */
@Composable
fun LifecycleObserverEffect(onResume: () -> Unit) = AppComposables.LifecycleEffect(onResume)

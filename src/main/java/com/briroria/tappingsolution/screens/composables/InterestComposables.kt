package com.briroria.tappingsolution.screens.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

// Written from SelectInterestScreen's calls, on the kit's own composables.

/** A button on [containerColor]'s gradient: [GradientButton]. */
@Composable
fun CustomButton(text: String, modifier: Modifier = Modifier, containerColor: Brush, onClick: () -> Unit) =
    GradientButton(modifier, containerColor, text, onClick = onClick)

/** The full-screen spinner shown while a list loads: [LoadingIndicator]. */
@Composable
fun LibraryOverlayLoader() = LoadingIndicator(isFullScreen = true)

package com.briroria.tappingsolution.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** The height in pixels of the screen the composition shows on. */
@Composable
fun getScreenDetails(): Int = LocalContext.current.resources.displayMetrics.heightPixels

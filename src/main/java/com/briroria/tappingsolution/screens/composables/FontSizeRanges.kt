package com.briroria.tappingsolution.screens.composables

import androidx.compose.ui.unit.TextUnit

/** [FontSizeRange] from two TextUnits, the form Kotlin callers write (FontSizeRange(12.sp, 16.sp)). */
fun FontSizeRange(min: TextUnit, max: TextUnit): FontSizeRange = FontSizeRange(min.packedValue, max.packedValue)

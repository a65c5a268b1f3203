package com.briroria.tappingsolution.utils

import androidx.compose.runtime.Composer

/** Counts as the upgrade and unlock prompts show them. */
object CountText {
    /** The count as text, in the user's locale (for example "3"). */
    @JvmStatic
    fun format(composer: Composer, count: Int): String = String.format(java.util.Locale.getDefault(), "%d", count)
}

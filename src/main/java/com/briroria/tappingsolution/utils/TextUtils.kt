package com.briroria.tappingsolution.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/** Text helpers under the names the landing experiment's steps call them by (written from their calls). */
object TextUtils {
    /** The string resource [id] with its styling kept ([SpannedTextBuilder.fromResource]). */
    @Composable
    fun annotatedStringResource(id: Int): AnnotatedString = SpannedTextBuilder.fromResource(id)
}

/** [millis] as the player's elapsed clock, e.g. "1:05" ([AppUtils.formatElapsedClock]). */
fun formatMillisForDisplay(millis: Long): String = AppUtils.formatElapsedClock(millis / 1000)

/** The onboarding intro category id general info gives, 0 when it gives none (written from WelcomeNewViewModel). */
object TappingCategoryIdParser {
    fun parseCategoryId(id: Int?): Int = id ?: 0
}

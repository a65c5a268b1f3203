/*
 * Both composables read the same subCategory's audiobookProgress and tolerate it being null.
 * AudiobookProgress shows the remaining time as text, and AudiobookProgressBar draws a bar for the
 * percentage done. Both are extensions on AnimatedVisibilityScope, so they can only be called from
 * inside that scope's content.
 */
package app.compose.tiles

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import theme.LocalSwitchableColors
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.composables.ProgressBar

/**
 * Shows audiobook playback progress with percent complete bar and remaining time text.
 */
internal class AudiobookProgressContent(
    private val subCategory: TappingSubCategory,
) {
    @Composable
    fun AnimatedVisibilityScope.AudiobookProgress() {
        // A null progress or null timeRemaining becomes an empty string through orEmpty, so the
        // string resource is still formatted instead of failing.
        Text(
            text = stringResource(R.string.time_remaining, subCategory.audiobookProgress?.timeRemaining.orEmpty()),
            style =
                AppTypography.regularHeadingStyle.copy(
                    color = LocalSwitchableColors.current.tint,
                ),
            modifier =
                Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .fillMaxWidth(1f),
        )
    }

    @Composable
    fun AnimatedVisibilityScope.AudiobookProgressBar() {
        // percentCompleted is treated as a fraction. For example, 0.456 times 100 is 45.6, and
        // toInt truncates it to 45 out of max 100. Missing progress gives 0, an empty bar.
        ProgressBar(
            modifier =
                Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 32.dp, bottom = 4.dp)
                    .height(10.dp)
                    .fillMaxWidth(1f),
            max = 100, // Audiobook progress is measured as a percentage out of 100
            progress = ((subCategory.audiobookProgress?.percentCompleted ?: 0f) * 100).toInt(),
            color = LocalSwitchableColors.current.secondary,
        )
    }
}

/*
 * Draws an uppercase best-value label on the accent gradient with small-shape corners, sized to
 * its text, for use inside an AnimatedVisibility block. The class is itself a function of scope,
 * composer and change flags. Its invoke casts the stored composable lambda to that plain function
 * type and forwards the arguments, so an instance can be passed wherever such a content lambda is
 * expected.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import app.theme.AppColors
import app.theme.AppTypography

class BestValueBadge(private val padding: Float) : (AnimatedVisibilityScope, Composer?, Int) -> Unit {
    // The composable body below, called with the composer and change flags the caller passes.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer?, changed: Int) = (content as (AnimatedVisibilityScope, Composer?, Int) -> Unit)(scope, composer, changed)

    /**
     * The Box only wraps its content, so the gradient covers just the text and its padding.
     */
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(AppColors.accentGradient, shape = MaterialTheme.shapes.small)
        ) {
            // The constructor padding is read as dp for the left and right sides only, while
            // vertical padding stays fixed at 8 dp; for padding 12f the text sits 12 dp from each
            // side edge.
            Text(
                text = stringResource(R.string.best_value).uppercase(),
                modifier = Modifier.padding(horizontal = padding.dp, vertical = 8.dp),
                style = AppTypography.badgeLabel
            )
        }
    }
}

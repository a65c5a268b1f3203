/*
 * Holds reusable constrain blocks: the top one sits 5dp below the parent top and spans its width,
 * the bottom one sits 30dp above the parent bottom, and the center one is centred horizontally
 * 24dp above the bottom.
 */
package com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstraintBlocks {
    val TOP_CONSTRAINTS: ConstrainScope.() -> Unit =
        {
            top.linkTo(parent.top, margin = 5.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

    val BOTTOM_CONSTRAINTS: ConstrainScope.() -> Unit =
        {
            bottom.linkTo(parent.bottom, margin = 30.dp)
        }

    val CENTER_CONSTRAINTS: ConstrainScope.() -> Unit =
        {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom, margin = 24.dp)
        }
}

/*
 * Anchors the title 15 dp below the parent's top, running from the parent's start to 30 dp short
 * of the play icon. preferredWrapContent lets it size to its text but not past that space, so long
 * titles wrap instead of running under the icon.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_see_all

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal class TitleConstraints(val playIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 15.dp)
            start.linkTo(parent.start)
            end.linkTo(playIcon.start, 30.dp)
            width = Dimension.preferredWrapContent
        }
    }
}

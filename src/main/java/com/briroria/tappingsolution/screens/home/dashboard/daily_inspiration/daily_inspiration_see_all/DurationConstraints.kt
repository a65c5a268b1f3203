/*
 * Places the duration text 4 dp below the title and aligns its start with the parent's start, so
 * it sits left-aligned under the title's last line.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_see_all

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class DurationConstraints(val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(title.bottom, 4.dp)
            start.linkTo(parent.start)
        }
    }
}

/*
 * Places the row's divider 15 dp below the bottom of the duration text. As a function object, it
 * can be passed straight to constrainAs.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_see_all

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class DividerConstraints(val duration: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(duration.bottom, 15.dp)
        }
    }
}

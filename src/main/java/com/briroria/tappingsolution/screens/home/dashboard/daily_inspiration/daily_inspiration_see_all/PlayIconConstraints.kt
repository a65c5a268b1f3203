/*
 * Links the play icon's top to the title's top and its bottom to the duration's bottom, and pins
 * it to the parent's end. With both edges linked, the fixed 40 dp icon is centred in that vertical
 * span.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_see_all

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PlayIconConstraints(val title: ConstrainedLayoutReference, val duration: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(title.top)
            bottom.linkTo(duration.bottom)
            end.linkTo(parent.end)
        }
    }
}

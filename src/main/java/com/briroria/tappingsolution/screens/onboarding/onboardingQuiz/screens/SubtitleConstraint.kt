/*
 * Supplies a ConstraintLayout constraint block that places a composable below the element whose
 * reference is passed to the constructor.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingQuiz.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SubtitleConstraint(private val recognizeHardshipText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Only the top edge is linked, with a 22 dp gap, so horizontal placement is left
            // unconstrained.
            top.linkTo(recognizeHardshipText.bottom, margin = 22.dp)
        }
    }
}

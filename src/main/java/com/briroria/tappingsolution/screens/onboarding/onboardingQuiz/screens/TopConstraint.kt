/*
 * Supplies a ConstraintLayout constraint block that places a composable 30 dp below the element
 * whose reference is passed in.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingQuiz.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopConstraint(private val recognizeHardshipText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Only the top edge is linked, so horizontal position is left unconstrained.
            top.linkTo(recognizeHardshipText.bottom, margin = 30.dp)
        }
    }
}

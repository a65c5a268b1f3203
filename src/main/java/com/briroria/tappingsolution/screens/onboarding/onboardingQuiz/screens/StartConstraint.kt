/*
 * Supplies a ConstraintLayout constraint block that anchors a composable's top to the parent's
 * top, leaving every other edge unconstrained.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingQuiz.screens

import androidx.constraintlayout.compose.ConstrainScope

object StartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
        }
    }
}

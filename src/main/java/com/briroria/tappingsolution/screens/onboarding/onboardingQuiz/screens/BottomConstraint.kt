/*
 * Supplies a ConstraintLayout constraint block that pins a composable 35 dp above the parent's
 * bottom edge, centred horizontally.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingQuiz.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom, margin = 35.dp)
            centerHorizontallyTo(parent)
        }
    }
}

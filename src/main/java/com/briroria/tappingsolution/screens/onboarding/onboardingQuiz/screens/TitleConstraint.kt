/*
 * Supplies a ConstraintLayout constraint block that centres a composable horizontally and places
 * it between the parent's top and the referenced element.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingQuiz.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraint(private val recognizeHardshipText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            // Linking both top and bottom centres it vertically in that span, less the 30 dp
            // margin.
            bottom.linkTo(recognizeHardshipText.top, margin = 30.dp)
            centerHorizontallyTo(parent)
        }
    }
}

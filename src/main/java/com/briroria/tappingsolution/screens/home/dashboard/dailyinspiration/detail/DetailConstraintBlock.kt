/*
 * Picks one of seven constraint sets by index, placing a composable relative to the given
 * reference or to the parent, so one class serves several elements of a ConstraintLayout.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1

internal class DetailConstraintBlock(
    private val reference: ConstrainedLayoutReference,
    private val index: Int
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Indexes 0, 1 and 5 sit below the reference at 24, 16 and 16 dp. Index 4 sets only its
        // top.
        when (index) {
            0 -> {
                scope.top.linkTo(reference.bottom, 24.dp)
                scope.centerHorizontallyTo(scope.parent)
            }

            1 -> {
                scope.centerHorizontallyTo(scope.parent)
                scope.top.linkTo(reference.bottom, 16.dp)
            }

            // This sits to the left of the reference, filling the width from the parent's start to
            // 30 dp before the reference.
            2 -> {
                scope.top.linkTo(scope.parent.top, 15.dp)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(reference.start, 30.dp)
                scope.width = Dimension.fillToConstraints
            }

            3 -> {
                scope.top.linkTo(reference.bottom, 4.dp)
                scope.start.linkTo(scope.parent.start)
            }

            4 -> scope.top.linkTo(reference.bottom, 15.dp)
            5 -> {
                scope.top.linkTo(reference.bottom, 16.dp)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
            }

            else -> {
                scope.start.linkTo(scope.parent.start, 14.dp)
                scope.end.linkTo(scope.parent.end, 14.dp)
                scope.top.linkTo(reference.bottom, 20.dp)
            }
        }
    }
}

/*
 * Supplies the constraint block that ConstraintLayout's constrainAs runs for one item, linking it
 * to two stored references according to kind. Kind 0 aligns the item's top with the first
 * reference's top, its bottom with the second's bottom and its end with the parent end.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstraintSetBuilder(
    private val firstRef: ConstrainedLayoutReference,
    private val secondRef: ConstrainedLayoutReference,
    private val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        when (kind) {
            0 -> {
                constrain.top
                    .linkTo(firstRef.top)
                constrain.bottom
                    .linkTo(secondRef.bottom)
                constrain.end
                    .linkTo(constrain.parent.end)
            }
            else -> {
                // Any nonzero kind sets the item between the two references with a 32 dp gap on
                // each side and spans the parent's width.
                constrain.top
                    .linkTo(firstRef.bottom, 32.dp)
                constrain.bottom
                    .linkTo(secondRef.top, 32.dp)
                constrain.end
                    .linkTo(constrain.parent.end)
                constrain.start
                    .linkTo(constrain.parent.start)
                // The height stretches to fill the space between the top and bottom links rather
                // than wrapping the content.
                constrain.height = Dimension.fillToConstraints
            }
        }
    }
}

/*
 * Centers a composable horizontally in its parent and pins its top to the parent's top.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Function1

object ConstrainToParentBlock : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(scope.parent.top)
    }
}

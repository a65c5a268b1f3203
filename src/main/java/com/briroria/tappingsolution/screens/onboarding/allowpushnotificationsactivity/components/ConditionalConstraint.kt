/*
 * Returns a constrain block that, when toStartOf is true, spans the parent with 16dp side margins
 * and sits 24dp above the referenced element; when false, the block applies no constraints.
 */
package com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ConditionalConstraint(
    toStartOf: Boolean,
    constraintElementRef: ConstrainedLayoutReference
): ConstrainScope.() -> Unit =
    {
        if (toStartOf) {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            bottom.linkTo(constraintElementRef.top, margin = 24.dp)
        }
    }

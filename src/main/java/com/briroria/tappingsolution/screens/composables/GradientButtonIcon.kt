/*
 * Shows a 24 dp icon from a drawable resource, tinted with a given color, as a composable that
 * runs in a Row's scope. Like the badge, the class is a function of scope, composer and change
 * flags, and invoke forwards them to the stored lambda cast to that plain function type.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class GradientButtonIcon(
    private val iconRes: Int,
    private val tint: Color
) : (RowScope, Composer?, Int) -> Unit {
    // The composable body below, called with the composer and change flags the caller passes.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer?, changed: Int) = (content as (RowScope, Composer?, Int) -> Unit)(scope, composer, changed)

    /**
     * The content description is a fixed literal, not a string resource.
     */
    private val content: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "button icon",
            modifier = Modifier.size(24.dp),
            tint = tint
        )

    }
}

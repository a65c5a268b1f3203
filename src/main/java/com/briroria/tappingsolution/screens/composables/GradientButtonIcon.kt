package com.briroria.tappingsolution.screens.composables

import actions.UserActionHandler
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Fixed 24dp icon for use inside a row; iconRes is a drawable resource id and tint recolors the
 * whole icon.
 */
class GradientButtonIcon(
    private val iconRes: Int,
    private val tint: Color
) : UserActionHandler {
    @Composable
    override fun invoke(p1: RowScope, p2: Composer?, p3: Int) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "button icon",
            modifier = Modifier.size(24.dp),
            tint = tint
        )

    }
}

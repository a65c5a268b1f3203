/*
 * Draws a full-width action button inside a lazy list item. Pressing it sets the held Boolean
 * state to true, the same effect as DashboardSeriesDismiss.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.screens.composables.ActionButton
import theme.buttonBackground

internal class DismissActionItem(
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(items: LazyItemScope) {
        // Padding comes before defaultMinSize, so the button itself is at least 55 dp tall; with
        // 24 dp above and below, the item takes at least 103 dp.
        ActionButton(
            modifier = Modifier
                .padding(vertical = 24.dp)
                .defaultMinSize(minHeight = 55.dp)
                .fillMaxWidth(),
            background = buttonBackground,
            text = stringResource(2132017278),
            dismissAction = remember { dismiss(state) },
        )
    }

    companion object {
        /**
         * Returns a lambda that writes true on every call without reading the old value.
         */
        private fun dismiss(isUpdatingFavoriteSeries: MutableState<Boolean>): () -> Unit =
            { isUpdatingFavoriteSeries.value = true }
    }
}

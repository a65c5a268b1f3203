/*
 * Shows a two-tab selector inside an animated-visibility block and writes the tapped index back
 * into a MutableState owned by the caller. invoke moves the AnimatedVisibilityScope into receiver
 * position and hands off to renderTagRow. That function reads the state to choose the highlighted
 * tab and gives TabSelector a callback that updates the state.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.screens.composables.TabSelector
import com.briroria.tappingsolution.utils.TabLabel

internal class AnimatedTagsContent(
    private val tabIndexState: MutableState<Int>
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        with(scope) {
            renderTagRow()
        }
    }

    /**
     * Composable that renders a row of tag selectors.
     * Each tag is represented by a [TabLabel] and allows the user to switch between tabs.
     */
    @Composable
    private fun AnimatedVisibilityScope.renderTagRow() {
        val modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(56.dp)
        val tabs = listOf(
            TabLabel(2132017597),
            TabLabel(2132017343)
        )
        // Reading the state through the delegate subscribes this composable to it, so a write from
        // the callback recomposes the row with the new selection.
        val tabIndexValue by tabIndexState
        // Keyed on the state object, so one lambda instance is reused across recompositions until
        // a different state is passed in.
        val onTabSelected = remember(tabIndexState) {
            { index: Int -> tabIndexState.value = index }
        }
        TabSelector(
            modifier = modifier,
            tags = tabs,
            selectedIndex = tabIndexValue,
            onTabSelected = onTabSelected
        )
    }
}

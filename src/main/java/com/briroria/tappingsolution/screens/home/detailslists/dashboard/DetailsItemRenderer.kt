/*
 * Draws one details-list section header from a DetailsListUiState, with the layout chosen by the
 * integer variant. Compose calls invoke with a Composer and a changed-flags Int, and each branch
 * either emits AppComposables.SectionTitle with the item's title text and image or skips its
 * group. Variant 0 always passes the same fourth argument, while variant 1 and every other variant
 * pick it from the current theme's isDark flag. Only variant 1 omits the modifier.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.screens.composables.AppComposables
import details.DetailsListUiState
import handlers.UserActionHandler
import app.theme.ThemeStyles

/**
 * Renderer for details list items.
 * Renders different layouts based on the variant.
 * 
 * @property detailsItem The details item to render
 * @property variant The layout variant to use
 */
class DetailsItemRenderer(
    private val detailsItem: DetailsListUiState,
    private val variant: Int
) : UserActionHandler {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (variant) {
            0 -> {
                // The body runs unless bit 4 is set while bit 0 is clear. For changed 16, 16 and
                // 0x11 is 16, so the composer may skip. For changed 17 or 0, the result is not 16,
                // so the title is emitted.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = d0.u1_2.d(Modifier, 1.0f)
                    val text = androidx.work.y_2.z(composer, detailsItem.title)
                    AppComposables.SectionTitle(
                        text, modifier, detailsItem.image, androidx.compose.ui.graphics.x_2.i,
                        composer, 3120, 0
                    )
                } else {
                    // Skipping keeps this group's earlier output and moves the composer past it.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val text = androidx.work.y_2.z(composer, detailsItem.title)
                    val image = detailsItem.image
                    // Reading the theme through the composer ties this group to it, so a dark-mode
                    // change recomposes the header.
                    val colors = composer.consume(ThemeStyles.currentTheme)
                    val color = if (colors.isDark) androidx.compose.ui.graphics.x_2.i else androidx.compose.ui.graphics.x_2.e
                    // The trailing 0 and 2 are the changed and default masks. Value 2 marks the
                    // second argument, the null modifier, as defaulted.
                    AppComposables.SectionTitle(text, null, image, color, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = d0.u1_2.d(Modifier, 1.0f)
                    val text = androidx.work.y_2.z(composer, detailsItem.title)
                    val image = detailsItem.image
                    val colors = composer.consume(ThemeStyles.currentTheme)
                    val color = if (colors.isDark) androidx.compose.ui.graphics.x_2.i else androidx.compose.ui.graphics.x_2.e
                    // This passes the modifier explicitly, so the default mask is 0.
                    AppComposables.SectionTitle(text, modifier, image, color, composer, 48, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // The handler contract returns Any, so every variant ends with Unit.
        return Unit
    }
}

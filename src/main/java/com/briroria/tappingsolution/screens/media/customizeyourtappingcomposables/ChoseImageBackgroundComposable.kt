/*
 * Shows a titled horizontal row of image backgrounds and reports each tap back as that
 * background's value. Like the avatar row, it holds no selection. The highlighted entry follows
 * selectedUserBackground, which the caller must update from onSelectedBackground.
 */
package com.briroria.tappingsolution.screens.media.customizeyourtappingcomposables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import theme.Spacing

@Composable
fun ChoseImageBackgroundComposable(
    backgrounds: List<PlayerBackgroundEnum>,
    selectedUserBackground: Int,
    onSelectedBackground: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .fillMaxSize(),
    ) {
        // The header count is the number of backgrounds passed in, for example "(3)" for three
        // entries.
        CustomizeSectionHeader(
            stringResource(id = R.string.change_background),
            R.drawable.ic_change_background,
            "(${backgrounds.size})"
        )

        LazyRow(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            // Each entry's label is resolved from its string resource id. An entry is selected
            // when its value equals selectedUserBackground, so a value matching no entry leaves
            // none highlighted.
            itemsIndexed(
                items = backgrounds
            ) { _, background ->
                ChoseImageBackground(
                    label = stringResource(id = background.labelId),
                    isSelected = selectedUserBackground == background.value,
                    image = background.image,
                    onClick = {
                        onSelectedBackground(background.value)
                    }
                )
            }
        }
    }
}

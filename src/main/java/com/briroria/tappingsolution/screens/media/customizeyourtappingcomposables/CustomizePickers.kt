/*
 * Pickers and headers for the customize form. The avatar and background tiles share one private
 * PickerTile: a 120 by 140 dp rounded dark box with selectable semantics, outlined when selected.
 * AvatarAndBackgroundSelection reads the two MutableIntState ids and passes lambdas that write a
 * picked id back into them. That makes the caller's state the single owner of the selection, and
 * writing to it recomposes the tiles.
 */
package com.briroria.tappingsolution.screens.media.customizeyourtappingcomposables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import theme.LocalAppColors

/** The avatar and background pickers of the customize form (MediaScreenContent); a pick only changes its state until Save. */
@Composable
fun AvatarAndBackgroundSelection(
    avatars: ArrayList<AvatarEnum>,
    noAvatar: Boolean,
    selectedAvatarId: MutableIntState,
    backgrounds: ArrayList<PlayerBackgroundEnum>,
    selectedBackgroundId: MutableIntState,
) {
    Column {
        // Each picker gets the current id value and a lambda that stores the new id. The noAvatar
        // flag is passed only to the avatar picker.
        ChooseAvatarComposable(avatars, noAvatar, selectedAvatarId.intValue) { selectedAvatarId.intValue = it }
        ChoseImageBackgroundComposable(backgrounds, selectedBackgroundId.intValue) { selectedBackgroundId.intValue = it }
    }
}

/** A section's icon, title and count. */
@Composable
fun CustomizeSectionHeader(title: String, @DrawableRes icon: Int, count: String) {
    // The title has weight 1f, which pushes the count to the row's right edge after the 24 dp
    // icon.
    Row(Modifier.fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(24.dp))
        Text(title, Modifier.weight(1f), color = LocalAppColors.current.textPrimary)
        Text(count, color = LocalAppColors.current.textPrimary)
    }
}

/** An avatar tile: its label, outlined while selected; with the avatar off it can't be picked. */
@Composable
fun ChooseAvatar(label: String, isSelected: Boolean, noAvatar: Boolean, onClick: () -> Unit) {
    // The tile is enabled only when noAvatar is false. A disabled tile ignores taps but still
    // draws its outline when isSelected is true.
    PickerTile(isSelected, !noAvatar, onClick) { Text(label, color = Color.White) }
}

/** A background tile: its picture with its name over it, outlined while selected. */
@Composable
fun ChoseImageBackground(label: String, isSelected: Boolean, @DrawableRes image: Int, onClick: () -> Unit) {
    // The picture fills the tile with matchParentSize and is cropped to fit. The label is drawn
    // after it, so it sits centered on top.
    PickerTile(isSelected, true, onClick) {
        Image(painterResource(image), contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        Text(label, color = Color.White)
    }
}

@Composable
private fun PickerTile(isSelected: Boolean, enabled: Boolean, onClick: () -> Unit, content: @Composable BoxScope.() -> Unit) {
    // The border is always 3 dp wide and transparent when not selected, so selecting a tile does
    // not change its layout. selectable marks the selected state for accessibility and calls
    // onClick only while enabled.
    val shape = RoundedCornerShape(8.dp)
    Box(
        Modifier.size(120.dp, 140.dp)
            .background(Color.DarkGray, shape)
            .border(3.dp, if (isSelected) LocalAppColors.current.textPrimary else Color.Transparent, shape)
            .selectable(selected = isSelected, enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/*
 * Shows a titled horizontal row of avatar choices and reports each tap back as that avatar's
 * value. No selection state is kept here. The highlighted entry comes only from noAvatar and
 * selectedUserAvatar, so a tap changes the highlight only once the caller passes new values back
 * in.
 */
package com.briroria.tappingsolution.screens.media.customizeyourtappingcomposables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.AvatarEnum
import theme.Spacing
import theme.appFontFamily
import theme.secondaryTextColor

@Composable
fun ChooseAvatarComposable(
    avatars: List<AvatarEnum>,
    noAvatar: Boolean,
    selectedUserAvatar: Int,
    onSelectedAvatar: (Int) -> Unit
) {
    Column {
        // The count in the header is the full list size, for example "(5)" for five avatars,
        // including any no-avatar entry the list holds.
        CustomizeSectionHeader(
            stringResource(id = R.string.choose_avatar),
            R.drawable.ic_choose_avatar,
            "(${avatars.size})"
        )

        LazyRow(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            // The index is ignored and entries are matched by value, so two entries sharing a
            // value would both show as selected.
            itemsIndexed(
                items = avatars
            ) { _, avatar ->
                ChooseAvatar(
                    label = avatar.label,
                    // With the avatar turned off, only the "no avatar" entry shows as selected
                    isSelected = if (noAvatar) avatar.value == AvatarEnum.NO_AVATAR.value else selectedUserAvatar == avatar.value,
                    noAvatar = noAvatar,
                    onClick = {
                        onSelectedAvatar(avatar.value)
                    }
                )
            }
        }

        // This hint appears below the row only while the avatar is turned off.
        if (noAvatar) {
            Text(
                modifier = Modifier.padding(top = 12.dp),
                text = stringResource(id = R.string.customize_waves),
                style = TextStyle(
                    color = MaterialTheme.colors.secondaryTextColor,
                    fontSize = 14.sp,
                    fontFamily = appFontFamily
                )
            )
        }
    }
}

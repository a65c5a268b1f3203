/*
 * Builds a settings panel inside an animated-visibility scope with two sections, avatars and app
 * backgrounds. Each section has a header showing its item count and a horizontal lazy row of
 * selectable tiles. invoke passes through composed to buildSettingsContent, which stacks the
 * sections in a column and hands the row contents to the companion helpers avatarRow and
 * backgroundRow. In both helpers a tile is marked by comparing a value read from the shared
 * MutableState with the item's id, and a tap writes that id back, so the selection is held by the
 * caller's state.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2.composed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import theme.appFontFamily
import theme.itemSpacing
import theme.noteText

internal class SettingsContent(
    private val list: List<AvatarEnum>,
    private val noAvatar: Boolean,
    private val selectedUserAvatar: androidx.compose.runtime.MutableState<Int>,
    private val backgrounds: ArrayList<PlayerBackgroundEnum>,
    private val selectedUserBackground: androidx.compose.runtime.MutableState<Int>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        integer: Int
    ) = composed(composer) {
        buildSettingsContent(animatedVisibilityScope, composer, integer)
    }

    @Composable
    internal fun buildSettingsContent(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        integer: Int,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            IconTitleRow(
                title = stringResource(R.string.choose_circle_avatar),
                icon = R.drawable.worm_line,
                value = "(${list.size})"
            )

            LazyRow(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                avatarRow(list, noAvatar, selectedUserAvatar, this)
            }

            // The hint appears only while noAvatar is true and sits 8 dp below the avatar row.
            if (noAvatar) {
                Text(
                    text = stringResource(R.string.please_select_avatar),
                    modifier = Modifier.padding(top = 8.dp),
                    style = TextStyle(
                        color = MaterialTheme.colors.noteText,
                        fontSize = 14.sp,
                        fontFamily = appFontFamily
                    )
                )
            }

            IconTitleRow(
                title = stringResource(R.string.choose_app_background),
                icon = R.drawable.ic_pattern,
                value = "(${backgrounds.size})"
            )

            LazyRow(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                backgroundRow(backgrounds, selectedUserBackground, this)
            }
        }
    }

    companion object {

        internal fun avatarRow(
            list: List<AvatarEnum>,
            noAvatar: Boolean,
            selectedUserAvatar: androidx.compose.runtime.MutableState<Int>,
            lazyListScope: androidx.compose.foundation.lazy.LazyListScope,
        ) {
            // Each entry becomes one PlayerAvatarTile, so an empty list gives an empty row under a
            // header reading "(0)".
            lazyListScope.itemsIndexed(items = list) { index, item ->
                PlayerAvatarTile(
                    image = item.image,
                    // Without a chosen avatar only the "no avatar" tile is shown as selected
                    isSelected = if (noAvatar) {
                        item.avatarId == AvatarEnum.NO_AVATAR.avatarId
                    } else {
                        // When an avatar is set, the marked tile is the one whose avatarId equals
                        // the value from getPlayerVolumeValue(selectedUserAvatar); if no entry
                        // matches, no tile is marked.
                        getPlayerVolumeValue(selectedUserAvatar) == item.avatarId
                    },
                    noAvatar = noAvatar
                ) {
                    // A tap stores this avatar's id through setPlayerVolumeValue. noAvatar is a
                    // constructor value, so within this instance a tap does not change it.
                    setPlayerVolumeValue(selectedUserAvatar, item.avatarId)
                }
            }
        }

        internal fun backgroundRow(
            list: ArrayList<PlayerBackgroundEnum>,
            selectedUserBackground: androidx.compose.runtime.MutableState<Int>,
            lazyListScope: androidx.compose.foundation.lazy.LazyListScope,
        ) {
            // Backgrounds are matched by their value field rather than by position in the list.
            lazyListScope.itemsIndexed(items = list) { index, item ->
                PlayerBackgroundTile(
                    stringResource(item.titleRes),
                    image = item.image,
                    isSelected = getBackgroundMusicStateValue(selectedUserBackground) == item.value
                ) {
                    // A tap stores item.value through setPlayerHeightValue on the same state that
                    // getBackgroundMusicStateValue is compared against above.
                    setPlayerHeightValue(selectedUserBackground, item.value)
                }
            }
        }
    }
}

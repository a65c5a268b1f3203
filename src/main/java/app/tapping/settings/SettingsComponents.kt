/*
 * Stateless Compose pieces for a settings screen: three on/off toggles, a music volume slider, and
 * pickers for avatars, backgrounds and background music. Each takes its current value from the
 * caller and reports changes through a callback. None keeps state of its own beyond animated
 * border colors, so the caller must feed the new value back before anything visibly changes. The
 * three pickers share SectionHeader for their title row and turn a tapped item back into its list
 * position with indexOf, then pass that index up. A free-user flag locks avatar and music items by
 * disabling clicks and drawing them at half opacity, and shows a message under the list.
 */
package app.tapping.settings

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.VerticalGrid
import theme.AppFontFamily
import theme.CheckedTrackColor
import theme.ItemSpacing
import theme.LocalSwitchableColors
import theme.UncheckedTrackColor

/**
 * Controlled switch row. The Switch's checked state comes only from isAutoStopEnabled, so flipping
 * it just calls onAutoStopMusicChange. If the caller does not store the new value and recompose,
 * the switch returns to its old position.
 */
@Composable
fun AutoStopMusicToggle(
    isAutoStopEnabled: Boolean,
    onAutoStopMusicChange: (Boolean) -> Unit,
) {
    // The row is not vertically centered, so the icon, the text column and the switch group all
    // align to the top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
    ) {
        // Color.Unspecified as the tint draws the drawable in its own colors instead of one flat
        // tint. The 4dp top padding lines the icon up with the first line of the bold label.
        Icon(
            painter = painterResource(R.drawable.ic_wave_length),
            contentDescription = "title icon",
            modifier = Modifier
                .padding(top = 4.dp)
                .size(24.dp),
            tint = Color.Unspecified,
        )
        // weight(1f) gives the text column whatever width the icon and switch leave. A long
        // description therefore wraps instead of pushing the switch off screen.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f),
        ) {
            Text(
                text = stringResource(R.string.auto_stop_music_label),
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            )

            Text(
                text = stringResource(R.string.auto_stop_music_description),
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 12.sp,
                fontFamily = AppFontFamily,
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The On/Off label reads the same flag as the switch, so the label and the switch
            // always agree.
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = stringResource(if (isAutoStopEnabled) R.string.on else R.string.off),
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 16.sp,
                fontFamily = AppFontFamily,
            )
            // widthIn(min = 60.dp) keeps the switch at least 60dp wide even after
            // wrapContentWidth.
            Switch(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .widthIn(min = 60.dp),
                checked = isAutoStopEnabled,
                onCheckedChange = { enabled ->
                    onAutoStopMusicChange(enabled)
                },
                colors = SwitchDefaults.colors(
                    checkedTrackColor = CheckedTrackColor,
                    checkedBorderColor = Color.Unspecified,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = UncheckedTrackColor,
                    uncheckedBorderColor = Color.Unspecified,
                ),
            )
        }
    }
}

/**
 * Volume is an Int, but the slider works in Float. Dragging reports value.toInt(), which
 * truncates, so a thumb at 23.7 sends 23 and the caller only ever sees whole numbers.
 */
@Composable
fun VolumeControlItem(volume: Int, onVolumeChange: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // Uses SectionHeader without countText, so this header has no count on the right.
        SectionHeader(
            title = stringResource(R.string.music_volume),
            iconRes = R.drawable.ic_switch_volume,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // clip comes before clickable so the ripple is circular. padding comes after
            // clickable, so the whole 35dp circle is the touch target while the glyph is drawn 6dp
            // inside it.
            Icon(
                modifier = Modifier
                    .size(35.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Sends 0, the lower end of the slider's valueRange, so muting moves the
                        // thumb fully left once the caller feeds the value back.
                        onVolumeChange(0)
                    }
                    .padding(6.dp),
                painter = painterResource(R.drawable.ic_volume_mute),
                contentDescription = "title icon",
                tint = LocalSwitchableColors.current.getPrimary(),
            )

            // Volume is set in the range 0..50
            Slider(
                value = volume.toFloat(),
                onValueChange = { value ->
                    onVolumeChange(value.toInt())
                },
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                thumb = {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .background(Color.White, CircleShape),
                    )
                },
                track = { sliderState ->
                    SliderDefaults.Track(sliderState = sliderState)
                },
                valueRange = 0f..50f,
            )

            // The max button mirrors the mute button. Its hard-coded 50 must match the top of the
            // slider's valueRange, or tapping it would put the thumb somewhere other than the
            // right end.
            Icon(
                modifier = Modifier
                    .size(35.dp)
                    .clip(CircleShape)
                    .clickable {
                        onVolumeChange(50)
                    }
                    .padding(6.dp),
                painter = painterResource(R.drawable.ic_volume_up),
                contentDescription = "title icon",
                tint = LocalSwitchableColors.current.getPrimary(),
            )
        }
    }
}

/**
 * Same controlled-switch pattern as the other toggles, but with no On/Off text; the Switch sits
 * directly in the outer row. The title changes with the state instead of staying fixed.
 */
@Composable
fun AvatarModeToggle(
    isAvatarModeActive: Boolean,
    onAvatarModeChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
    ) {
        // A null contentDescription makes this icon decorative for accessibility, unlike the
        // toggles whose icons are labelled "title icon".
        Icon(
            painter = painterResource(R.drawable.ic_avatar_mode),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .size(24.dp),
            tint = Color.Unspecified,
        )
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .weight(weight = 1f),
        ) {
            // The resource is inverted relative to the flag: when avatar mode is active the title
            // uses avatar_off_switch, and when inactive it uses avatar_on_switch.
            Text(
                text = stringResource(
                    if (isAvatarModeActive)
                        R.string.avatar_off_switch
                    else
                        R.string.avatar_on_switch,
                ),
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            )
            Text(
                text = stringResource(R.string.avatar_switch_description),
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 12.sp,
                fontFamily = AppFontFamily,
            )
        }
        Switch(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .widthIn(min = 60.dp),
            checked = isAvatarModeActive,
            onCheckedChange = { enabled ->
                onAvatarModeChange(enabled)
            },
            colors = SwitchDefaults.colors(
                checkedTrackColor = CheckedTrackColor,
                checkedBorderColor = Color.Unspecified,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = UncheckedTrackColor,
                uncheckedBorderColor = Color.Unspecified,
            ),
        )
    }
}

/**
 * A card with an image and a label, used by BackgroundMusicPicker. element is a drawable resource
 * id loaded through painterResource. A locked option never shows the selection border, even when
 * isSelected is true, and cannot be tapped.
 */
@Composable
fun SelectableOption(
    element: Int,
    isSelected: Boolean,
    label: String,
    onSelected: () -> Unit,
    modifier: Modifier,
    isLocked: Boolean,
) {
    // Animates between the theme's selected-border color and transparent. Because of the !isLocked
    // check, a free user's current choice is not highlighted.
    val selectedBackgroundColor by animateColorAsState(
        targetValue = if (isSelected && !isLocked) {
            LocalSwitchableColors.current.getSelectedBorder()
        } else {
            Color.Transparent
        },
        label = "Selected Background Music Border Color State",
    )

    // Order matters. The border is drawn first, then clip keeps the ripple and card content inside
    // the small shape. clickable is switched off for locked items, and alpha(0.5f) dims everything
    // drawn after it, which is the whole card.
    val itemModifier = modifier
        .border(
            width = 3.dp,
            color = selectedBackgroundColor,
            shape = MaterialTheme.shapes.small,
        )
        .clip(MaterialTheme.shapes.small)
        .clickable(
            enabled = !isLocked,
            onClick = { onSelected() },
        )
        .alpha(
            if (!isLocked)
                1f
            else
                0.5f,
        )

    // The Card gets itemModifier, which already includes the caller's modifier.
    Card(
        modifier = itemModifier,
    ) {
        // The caller's modifier is applied a second time to the inner Column. With fillMaxWidth
        // from BackgroundMusicPicker, the column fills the card's width.
        Column(modifier = modifier) {
            Image(
                painter = painterResource(element),
                contentDescription = label,
            )
            Text(text = label)
        }
    }
}

// Set the Avatars
@Composable
fun AvatarPicker(
    avatars: ArrayList<Int>,
    isFreeUser: Boolean,
    calmingAvatarIndex: Int,
    backgroundImage: Int,
    onSelectedAvatar: (Int) -> Unit,
) {
    // Every avatar gets lock = isFreeUser, so a free user can tap none of them. A non-free user
    // can tap any of them.
    Column {
        // The count is simply the list size in parentheses, e.g. "(7)" for seven avatars,
        // including a 0 entry if the list has one.
        SectionHeader(
            title = stringResource(R.string.choose_your_tapping_avatar),
            iconRes = R.drawable.customer,
            countText = "(${avatars.size})",
        )

        LazyRow(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
        ) {
            // Selection and the reported index both use avatars.indexOf(it), which returns the
            // first match. With duplicate ids such as [a, b, a] and calmingAvatarIndex 0, both a
            // items are highlighted and tapping either reports 0.
            items(avatars) {
                AvatarItem(
                    avatar = it,
                    selected = calmingAvatarIndex == avatars.indexOf(it),
                    lock = isFreeUser,
                    background = backgroundImage,
                    onSelected = {
                        onSelectedAvatar(avatars.indexOf(it))
                    },
                )
            }
        }
        // The explanatory message appears only for free users, below the row.
        if (isFreeUser) {
            Text(
                text = stringResource(R.string.avatars_not_available),
                modifier = Modifier.padding(top = 12.dp),
                style = TextStyle(
                    color = LocalSwitchableColors.current.getPrimary(),
                    fontSize = 14.sp,
                    fontFamily = AppFontFamily,
                ),
            )
        }
    }
}

/**
 * Unlike the avatar and music pickers, this one takes no free-user flag: every background is
 * clickable and shows its selection.
 */
@Composable
fun BackgroundPicker(
    backgrounds: ArrayList<Pair<String, Int>>,
    selectedBackIndex: Int,
    onSelectedBackground: (Int) -> Unit,
) {
    // ===============Set the Background===============
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxSize(),
    ) {
        // The count is the size of backgrounds, e.g. "(5)" for five pairs.
        SectionHeader(
            title = stringResource(R.string.choose_your_tapping_background),
            iconRes = R.drawable.landscape_mode,
            countText = "(${backgrounds.size})",
        )

        LazyRow(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
        ) {
            items(backgrounds) {
                // The index is computed once per item and captured by the click lambda. indexOf
                // finds the first equal Pair, so two entries with the same title and image map to
                // the same index.
                val idx = backgrounds.indexOf(it)
                BackgroundItem(
                    title = it.first,
                    image = it.second,
                    selected = selectedBackIndex == idx,
                    onSelected = {
                        onSelectedBackground(idx)
                    },
                )
            }
        }
    }
}

/**
 * Music options are laid out by VerticalGrid with columns = 2. Each option's index is found with
 * indexOf, so selection and reporting follow the same first-match rule as the other pickers.
 */
@Composable
fun BackgroundMusicPicker(
    backgroundMusicList: ArrayList<Pair<String, Int>>,
    selectedIndex: Int,
    isFreeUser: Boolean,
    onChangeBackgroundMusic: (Int) -> Unit,
) {
    Column {
        // The count reflects the full list size, including options that are locked for free users.
        SectionHeader(
            title = stringResource(R.string.choose_bg_music),
            iconRes = R.drawable.musical_note_gradient,
            countText = "(${backgroundMusicList.size})",
        )
        // The grid receives the list itself. The content lambda renders one SelectableOption per
        // music pair, with first used as the label and second as the drawable.
        VerticalGrid(
            items = backgroundMusicList,
            modifier = Modifier.fillMaxWidth(),
            columns = 2,
            spacing = ItemSpacing,
        ) { music ->
            val index = backgroundMusicList.indexOf(music)
            // isLocked = isFreeUser locks every option together, and SelectableOption then hides
            // the border even for the selected index.
            SelectableOption(
                element = music.second,
                isSelected = selectedIndex == index,
                label = music.first,
                onSelected = {
                    onChangeBackgroundMusic(index)
                },
                modifier = Modifier.fillMaxWidth(),
                isLocked = isFreeUser,
            )
        }

        if (isFreeUser) { // Show locked message for free users
            Text(
                text = stringResource(R.string.background_music_locked),
                modifier = Modifier.padding(top = 12.dp),
                style = TextStyle(
                    color = LocalSwitchableColors.current.getPrimary(),
                    fontSize = 14.sp,
                    fontFamily = AppFontFamily,
                ),
            )
        }
    }
}

/**
 * A fixed 158x188dp tile with the chosen background cropped to fill it, and the avatar fitted on
 * top with 16dp/8dp inset. Unlike SelectableOption, the border depends only on selected, so a
 * locked tile can still show as selected.
 */
@Composable
fun AvatarItem(avatar: Int, selected: Boolean, lock: Boolean, background: Int, onSelected: () -> Unit) {
    // No label is given to animateColorAsState here, unlike SelectableOption. The animation works
    // the same way.
    val borderColor by animateColorAsState(
        targetValue = if (selected) {
            LocalSwitchableColors.current.getSelectedBorder()
        } else {
            Color.Transparent
        },
    )
    // clickable is disabled when locked, and the whole tile, background included, is drawn at 0.5
    // alpha.
    Box(
        modifier = Modifier
            .height(188.dp)
            .width(158.dp)
            .border(3.dp, borderColor, MaterialTheme.shapes.small)
            .clip(MaterialTheme.shapes.small)
            .clickable(enabled = !lock, onClick = { onSelected() })
            .alpha(if (!lock) 1f else 0.5f),
    ) {
        // The background is passed to AsyncImage as a resource id and cropped to the tile so it
        // has no empty bands.
        AsyncImage(
            model = background,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // matchParentSize sizes the avatar to the already fixed Box without affecting the Box's
        // own size. Fit keeps the whole figure visible inside the padding.
        AsyncImage(
            model = avatar,
            contentDescription = "avatar",
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .matchParentSize(),
            contentScale = ContentScale.Fit,
        )
        // An avatar id of 0 stands for the "no avatar" choice. The no_avatar text is drawn
        // centered over the background so the tile is not just an empty scene.
        if (avatar == 0) {
            Text(
                text = stringResource(R.string.no_avatar),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
            )
        }
    }
}

/**
 * Same 158x188dp tile shape as AvatarItem, but always clickable and never dimmed. The title is
 * centered through contentAlignment.
 */
@Composable
fun BackgroundItem(title: String, image: Int, selected: Boolean, onSelected: () -> Unit) {
    // The border switches between the theme's selected color and transparent, animated.
    val borderColor by animateColorAsState(
        targetValue = if (selected) {
            LocalSwitchableColors.current.getSelectedBorder()
        } else {
            Color.Transparent
        },
    )
    Box(
        modifier = Modifier
            .height(188.dp)
            .width(158.dp)
            .border(3.dp, borderColor, MaterialTheme.shapes.small)
            .clip(MaterialTheme.shapes.small)
            .clickable(onClick = { onSelected() }),
        contentAlignment = Alignment.Center,
    ) {
        // Crop fills the whole tile. matchParentSize keeps the image from setting the Box's size.
        AsyncImage(
            model = image,
            contentDescription = "background",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        // Darkening layer so the title stays readable over the image
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.25f)),
        )
        // The white title sits on the darkening overlay. Padding keeps long titles 16dp off the
        // tile edges.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily,
        )
    }
}

/**
 * Header row used by the volume control and all three pickers: an icon and a bold title, plus an
 * optional count.
 */
@Composable
fun SectionHeader(
    title: String,
    @DrawableRes iconRes: Int,
    countText: String? = null,
) {
    // SpaceEvenly spreads the icon-title group and the count evenly across the width. When
    // countText is null, only the icon-title group is placed, centered in the row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unspecified tint keeps multicolor or gradient icons, such as the musical note, in
            // their own colors.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "title icon",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
                tint = Color.Unspecified,
            )
            // The title is capped at 240dp so the count text keeps room on the same row. Longer
            // titles wrap.
            Text(
                text = title,
                modifier = Modifier.widthIn(max = 240.dp),
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            )
        }
        // The count is drawn only when countText is non-null. The pickers pass "(n)" and the
        // volume header passes nothing.
        countText?.let { text ->
            Text(
                text = text,
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 16.sp,
                fontFamily = AppFontFamily,
            )
        }
    }
}

/**
 * Mirrors AutoStopMusicToggle in layout and switch colors; only the icon, strings, flag and
 * callback differ. The switch is controlled by isSkipRatingEnabled and reports flips through
 * onSkipRatingChange.
 */
@Composable
fun SkipRatingToggle(
    isSkipRatingEnabled: Boolean,
    onSkipRatingChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
    ) {
        // Same 4dp top offset and unspecified tint as the other toggle icons, so all the toggle
        // rows line up.
        Icon(
            painter = painterResource(R.drawable.ic_skip_toggle),
            contentDescription = "title icon",
            modifier = Modifier
                .padding(top = 4.dp)
                .size(24.dp),
            tint = Color.Unspecified,
        )
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f),
        ) {
            // A fixed bold label, unlike AvatarModeToggle, whose title changes with the state.
            Text(
                text = stringResource(R.string.skip_rating_label),
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            )
            Text(
                text = stringResource(R.string.skip_rating_global_scope),
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 12.sp,
                fontFamily = AppFontFamily,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The On/Off text is chosen from isSkipRatingEnabled, the same flag that drives the
            // switch.
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = stringResource(if (isSkipRatingEnabled) R.string.on else R.string.off),
                color = LocalSwitchableColors.current.getPrimary(),
                fontSize = 16.sp,
                fontFamily = AppFontFamily,
            )
            // A 60dp minimum width and the same track colors and transparent borders as the other
            // switches give the three toggle switches a matching look.
            Switch(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .widthIn(min = 60.dp),
                checked = isSkipRatingEnabled,
                onCheckedChange = { enabled ->
                    onSkipRatingChange(enabled)
                },
                colors = SwitchDefaults.colors(
                    checkedTrackColor = CheckedTrackColor,
                    checkedBorderColor = Color.Unspecified,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = UncheckedTrackColor,
                    uncheckedBorderColor = Color.Unspecified,
                ),
            )
        }
    }
}

/*
 * Builds the media player settings screen and the selectable tiles and title row it draws with.
 * MediaPlayerSettingsScreen seeds saveable state from the default preferences once, then passes
 * those state holders, the preference store and the callbacks down to MediaPlayerSettingsContent,
 * so the content edits shared state instead of the screen. Every exit, by system back or the top
 * bar's back action, goes through one save-and-exit lambda that compares the chosen background
 * music id with the stored one, reports a change through onChangeBackgroundMusic, and only then
 * calls onBackClick. The tile composables draw image cards with an animated selection border, and
 * some of them dim and block taps when disabled.
 */
package com.briroria.tappingsolution.screens.media

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.utils.getBackgroundStart
import com.briroria.tappingsolution.utils.getDefaultPrefs
import com.briroria.tappingsolution.utils.getPlayerEnabled
import com.briroria.tappingsolution.utils.getPlayerHeight
import com.briroria.tappingsolution.utils.getPlayerVolume
import com.briroria.tappingsolution.utils.getSelectedArtistId
import com.briroria.tappingsolution.utils.getSelectedAvatar
import com.briroria.tappingsolution.utils.getSelectedBackgroundMusic
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import theme.appFontFamily
import theme.settingsBackground
import theme.settingsText
import theme.tileOverlayBrush
import theme.tileSelectedBorder

/**
 * Owns the editable copies of the player settings for the time this screen is shown; the caller
 * decides what saving means through onSaveSettings, onVolumeChange and onChangeBackgroundMusic.
 */
@Composable
fun MediaPlayerSettingsScreen(
    selectedAvatar: Boolean = false,
    showBackground: Boolean,
    showMusic: Boolean,
    onBackClick: () -> Unit,
    onVolumeChange: (Int) -> Unit,
    onSaveSettings: () -> Unit,
    playerEnabled: Boolean,
    onChangeBackgroundMusic: (PlayerBackgroundMusicEnum) -> Unit,
    viewModel: PlayerViewModel
) {
    // The context and preferences are read again on every recomposition, but the rememberSaveable
    // blocks below use them only for their first value.
    val context = LocalContext.current
    val prefs = context.getDefaultPrefs()
    val avatarEnums = AvatarEnum.getAvatars()
    val playerBackgrounds = PlayerBackgroundEnum.getPlayerBackgrounds()
    val musicBackgrounds = PlayerBackgroundMusicEnum.getPlayerBackgroundMusic()
    // A true playerEnabled argument forces the state to start as true whatever is stored; a false
    // one falls back to the stored preference. Since rememberSaveable keeps its first value across
    // recomposition and configuration change, later changes to the argument do not reset this
    // state.
    val playerEnabledState = rememberSaveable {
        if (playerEnabled) mutableStateOf(true) else mutableStateOf(prefs.getPlayerEnabled())
    }
    val selectedAvatarState = rememberSaveable { mutableIntStateOf(prefs.getSelectedAvatar()) }
    // The background state is seeded from getPlayerHeight, not from a background-specific getter,
    // so both settings start from the same stored value.
    val playerBackgroundState = rememberSaveable { mutableIntStateOf(prefs.getPlayerHeight()) }
    val playerVolumeState = rememberSaveable { mutableIntStateOf(prefs.getPlayerVolume()) }
    val backgroundStartState = rememberSaveable { mutableStateOf(prefs.getBackgroundStart()) }
    val selectedArtistState = rememberSaveable { mutableStateOf(prefs.getSelectedArtistId()) }
    val selectedBackgroundMusicState = rememberSaveable { mutableIntStateOf(prefs.getSelectedBackgroundMusic()) }

    // Check for changes
    val onSaveAndExit = {
        val backgroundMusic = prefs.getSelectedBackgroundMusic()

        if (selectedBackgroundMusicState.intValue != backgroundMusic) {
            // The id in the log message is the value read from preferences, that is the music
            // selected before this visit, not the new choice.
            LogInstrumentation.d("MediaPlayerSettings", "Background Music Changed $backgroundMusic")
            // The selected int is mapped back to an enum before it is reported. For example,
            // stored 1 and state 3 calls onChangeBackgroundMusic with getById(3), while equal ids
            // report nothing and go straight to onBackClick.
            val newBackgroundMusic = PlayerBackgroundMusicEnum.getById(selectedBackgroundMusicState.intValue)
            onChangeBackgroundMusic(newBackgroundMusic)
        }

        onBackClick()
    }

    // Intercepting system back makes it take the same path as the top bar; without this, a
    // hardware back press would leave without the music-change check.
    BackHandler {
        onSaveAndExit()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.settingsBackground)
    ) {
        // The Scaffold background is transparent so the settingsBackground color of the
        // surrounding Box shows through behind the top bar and the content.
        Scaffold(
            topBar = {
                MediaPlayerSettingsTopBar(
                    playerEnabled = playerEnabled,
                    onBackClick = onSaveAndExit
                )
            },
            backgroundColor = Color.Transparent,
        ) {

            // Both the raw playerEnabled flag and its state holder are passed down. The content
            // writes into the same state objects that onSaveAndExit reads, which is how a
            // selection made there reaches the change check.
            MediaPlayerSettingsContent(
                playerEnabled = playerEnabled,
                prefs = prefs,
                playerEnabledState = playerEnabledState,
                selectedAvatarState = selectedAvatarState,
                playerBackgroundState = playerBackgroundState,
                playerVolumeState = playerVolumeState,
                onVolumeChange = onVolumeChange,
                backgroundStartState = backgroundStartState,
                selectedArtistState = selectedArtistState,
                selectedBackgroundMusicState = selectedBackgroundMusicState,
                viewModel = viewModel,
                avatars = avatarEnums,
                context = context,
                playerBackgrounds = playerBackgrounds,
                musicBackgrounds = musicBackgrounds,
                onSaveSettings = onSaveSettings,
                selectedAvatar = selectedAvatar,
                showMusic = showMusic,
                onChangeBackgroundMusic = onChangeBackgroundMusic,
                showBackground = showBackground,
            )
        }
    }
}

@Composable
fun IconTitleRow(
    title: String,
    icon: Int,
    subTitle: String? = null
) {
    // SpaceBetween pushes the optional subtitle to the right edge, while the icon and title stay
    // grouped at the start.
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified disables tinting, so the drawable keeps its own colors.
            Icon(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
                painter = painterResource(icon),
                contentDescription = "title icon",
                tint = Color.Unspecified
            )

            // The 240 dp cap makes a long title wrap instead of pushing the subtitle off the row.
            Text(
                modifier = Modifier.widthIn(max = 240.dp),
                text = title,
                color = MaterialTheme.colors.settingsText,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily
            )
        }

        // With a null subtitle only the icon-and-title group is laid out, still at the start of
        // the row.
        if (subTitle != null) {
            Text(
                text = subTitle,
                color = MaterialTheme.colors.settingsText,
                fontSize = 16.sp,
                fontFamily = appFontFamily
            )
        }
    }
}

/**
 * The playerBackground argument is a drawable resource id, with 0 meaning no artwork. The caller's
 * modifier sets the card's size and placement.
 */
@Composable
fun BackgroundMusicTile(
    playerBackground: Int,
    isSelected: Boolean,
    label: String,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
    disabled: Boolean = false
) {

    // A disabled tile never shows the border, even when it is the selected one, and the color
    // fades instead of switching at once.
    val selectedBorderColor by animateColorAsState(
        if (isSelected && !disabled) {
            MaterialTheme.colors.tileSelectedBorder
        } else {
            Color.Transparent
        },
        label = "Selected Background Music Border Color State"
    )

    // The border is drawn and then the content is clipped to the same small shape. A disabled tile
    // ignores taps and is drawn at half opacity.
    Card(
        modifier = modifier
            .border(3.dp, selectedBorderColor, MaterialTheme.shapes.small)
            .clip(MaterialTheme.shapes.small)
            .clickable(enabled = !disabled) { onSelected() }
            .alpha(if (!disabled) 1.0f else 0.5f)
    ) {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Zero is treated as "no image", so painterResource is called only with a nonzero id.
            if (playerBackground != 0) {
                Image(
                    modifier = modifier
                        .fillMaxSize(),
                    painter = painterResource(playerBackground),
                    contentScale = ContentScale.Crop,
                    contentDescription = "avatar"
                )
            }

            // The gradient overlay sits above the image and below the text, so the white label
            // stays readable over light artwork.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(tileOverlayBrush)
                    .alpha(0.65f)
            )

            // LineBreak.Heading spreads a short multi-line label more evenly across its lines.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = label,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(lineBreak = LineBreak.Heading)
            )

            // For id 0 a fixed "No Music" text is drawn in the box center, together with the label
            // above.
            if (playerBackground == 0) {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = "No Music",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily
                )
            }
        }
    }
}

/**
 * The tile has a fixed 188 by 158 dp size, and the whole tile acts as the tap target.
 */
@Composable
fun PlayerBackgroundTile(
    title: String,
    backgroundId: Int,
    isSelected: Boolean,
    onSelected: () -> Unit,
) {
    // Unlike the music tile, this border depends only on isSelected, because this tile has no
    // disabled state.
    val selectedBorderColor by animateColorAsState(
        if (isSelected) {
            MaterialTheme.colors.tileSelectedBorder
        } else {
            Color.Transparent
        }
    )

    Box(
        modifier = Modifier
            .height(188.dp)
            .width(158.dp)
            .border(3.dp, selectedBorderColor, MaterialTheme.shapes.small)
            .clip(MaterialTheme.shapes.small)
            .clickable { onSelected() },
        contentAlignment = Alignment.Center
    ) {
        // Coil loads the Int model as a resource id. matchParentSize fills the tile without
        // changing its measured size, and Crop covers it fully.
        AsyncImage(
            model = backgroundId,
            contentDescription = "background",
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )

        // The title is centered by the Box's contentAlignment and drawn over the image.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = title,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
    }
}

/**
 * avatarId is a resource id, with 0 standing for "no avatar".
 */
@Composable
fun PlayerAvatarTile(
    avatarId: Int,
    isSelected: Boolean,
    disabled: Boolean,
    onSelected: () -> Unit,
) {
    // Even a disabled tile shows the selected border here, so a current but unavailable choice
    // stays marked while dimmed.
    val selectedBorderColor by animateColorAsState(
        if (isSelected) {
            MaterialTheme.colors.tileSelectedBorder
        } else {
            Color.Transparent
        }
    )

    Box(
        modifier = Modifier
            .height(188.dp)
            .width(158.dp)
            .border(3.dp, selectedBorderColor, MaterialTheme.shapes.small)
            .clip(MaterialTheme.shapes.small)
            .clickable(enabled = !disabled) { onSelected() }
            .alpha(if (!disabled) 1.0f else 0.5f)
    ) {
        // The overlay comes before the image in drawing order, so the avatar is painted on top of
        // the gradient, not under it.
        Box(
            Modifier
                .fillMaxSize()
                .background(tileOverlayBrush)
                .alpha(0.65f)
        )

        // The 24 dp padding insets the avatar inside the tile while matchParentSize keeps it tied
        // to the tile's size.
        AsyncImage(
            model = avatarId,
            contentDescription = "avatar",
            modifier = Modifier
                .padding(24.dp)
                .matchParentSize()
        )

        // With id 0 the no_avatar string resource is centered in the tile in place of a picture.
        if (avatarId == 0) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Center),
                text = stringResource(R.string.no_avatar),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            )
        }
    }
}

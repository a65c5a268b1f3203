/*
 * Renders the app's media tiles as Jetpack Compose composables: audiobook rows, daily-inspiration
 * and generic media cards, challenge and session cards, downloaded-media rows, a session timeline
 * group, and small icon and stat tiles. MediaItem is the hub. It maps a TappingMedia to one card
 * by the ordinal of its MediaTypes value, renaming and reshuffling flags as it goes.
 * DownloadedMediaRow wraps MediaItem to add a storage-size line and a clear action. The cards hold
 * no data of their own: they read theme colors from LocalSwitchableColors and report taps upward
 * as integer codes through an onClick or onAction callback, and each card defines its own codes.
 * SessionDateGroup is the one place that keeps state, an expanded flag held with rememberSaveable.
 */
@file:JvmName("MediaCardsKt")

package app.compose.tiles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.series.SeriesLengthType
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import com.briroria.tappingsolution.screens.carddecks.TappingCardTile
import com.briroria.tappingsolution.screens.composables.CardGradientOverlay
import com.briroria.tappingsolution.screens.composables.FavoriteButton
import com.briroria.tappingsolution.screens.composables.SessionProgressBar
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.colorWithAlpha
import series.SeriesItem
import seriescard.SeriesCard
import app.theme.AppColors
import app.theme.AppTypography
import theme.Dimens
import theme.LocalSwitchableColors
import theme.pill
import java.text.DecimalFormat

/**
 * Shows an audiobook as a 140dp cover beside its title, author and a progress bar. It adds either
 * a play icon at the end of the row or a favorite heart in the top-end corner. The enabled flag
 * decides which of the two controls appears, and selected fills the heart. MediaItem always passes
 * enabled = true and forwards its own enabled as selected, so on that path the heart appears
 * instead of the play icon.
 */
@Composable
fun AudiobookCard(
    imageUrl: String,
    header: String,
    authorName: String,
    width: Int,
    height: Int,
    modifier: Modifier,
    enabled: Boolean = false,
    selected: Boolean = false,
    onClick: (Int) -> Unit
) {
    // Text colors and the progress bar color come from this composition local, so the card follows
    // whatever palette the surrounding theme provides.
    val colors = LocalSwitchableColors.current
    // The Box lets the favorite heart be laid over the row in the top-end corner instead of taking
    // space inside the row.
    Box(contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    // A row tap passes 1 to onClick. The play icon passes 1 and the favorite passes 0.
                    onClick(1)
                },
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cover is cropped to fill a fixed 140dp square. The background is painted in the
            // same medium shape, so the rounded outline shows while the remote image is still
            // loading.
            AsyncImage(
                model = imageUrl,
                contentDescription = "Audio book background",
                modifier = Modifier
                    .size(140.dp)
                    .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.medium)
                    .clip(MaterialTheme.shapes.medium),
                contentScale = ContentScale.Crop
            )
            // The caller's modifier is applied to this text column, not to the outer Box.
            // weight(1f) then gives the column all the width left after the cover and the optional
            // play icon.
            Column(
                modifier = modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The 32dp end padding keeps long titles clear of the heart in the top-end corner.
                // Titles longer than four lines are cut with an ellipsis.
                Text(
                    text = header,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 32.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = AppTypography.bodyLargeStyle.copy(color = colors.primaryText, lineHeight = 24.sp),
                )
                Text(
                    text = authorName,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .fillMaxWidth(),
                    style = AppTypography.bodySmallStyle.copy(color = colors.primaryText),
                )
                // The width and height parameters are passed to the progress bar in that order.
                // From MediaItem they carry the media length and the progress, both in seconds.
                SessionProgressBar(
                    Modifier
                        .padding(start = 8.dp, top = 4.dp, end = 32.dp, bottom = 4.dp)
                        .height(10.dp)
                        .fillMaxWidth(),
                    width,
                    height,
                    colors.surface
                )
                AnimatedVisibility(visible = height < width) {
                }
            }
            // When enabled is false, the play icon takes the last slot of the row after the
            // weighted text column.
            if (!enabled) Icon(
                painter = painterResource(R.drawable.ic_play_icon),
                contentDescription = stringResource(R.string.play_audiobook_icon_description),
                modifier = Modifier
                    .size(35.dp)
                    .clip(CircleShape)
                    .shadow(4.dp, CircleShape)
                    .clickable {
                        onClick(1)
                    },
                tint = Color.Unspecified
            )
        }
        // The modifier chain runs padding, size, clip, clickable, padding. The outer 8dp is
        // margin, and the 38dp circle is the tap target with a round ripple. The inner 8dp shrinks
        // the drawn heart to 38 − 2×8 = 22dp. align works here because this Icon is a direct child
        // of the Box.
        if (enabled) Icon(
            painter = painterResource(if (selected) R.drawable.ic_favorite else R.drawable.ic_favorite_white),
            contentDescription = stringResource(R.string.favorite_icon_cd),
            modifier = Modifier
                .padding(8.dp)
                .size(38.dp)
                .clip(CircleShape)
                .clickable {
                    onClick(0)
                }
                .padding(8.dp)
                .align(Alignment.TopEnd),
            tint = if (selected) Color.Unspecified else colors.primaryText
        )
    }
}

/**
 * Lists an audiobook sub-category as a 100dp cover, a title, an author and a play icon. A tap on
 * the row sends 0, and a tap on the play icon sends 1. The icon uses the locked drawable when
 * enabled is true.
 */
@Composable
fun AudiobookSubCategoryCard(
    modifier: Modifier,
    audiobook: TappingSubCategory,
    enabled: Boolean,
    onClick: (Int) -> Unit
) {
    val subCategoryImage = audiobook.subCategoryImage
    val colors = LocalSwitchableColors.current
    Row(
        modifier = modifier.clickable {
            onClick(0)
        },
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = subCategoryImage,
            contentDescription = "Audio book background",
            modifier = Modifier
                .size(100.dp)
                .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.medium)
                .clip(MaterialTheme.shapes.medium),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = audiobook.title,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = AppTypography.titleSmallStyle,
            )
            // The author is read through the nullable progress record. A missing progress record
            // or author gives an empty line instead of an exception.
            Text(
                text = audiobook.audiobookProgress?.author?.authorName.orEmpty(),
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .fillMaxWidth(),
                style = AppTypography.bodySmallStyle.copy(color = colors.tertiaryText),
            )
            // A null percentCompleted counts as 0. The 2dp spacer therefore animates in only once
            // some progress exists, for example 0.3.
            AnimatedVisibility((audiobook.audiobookProgress?.percentCompleted ?: 0f) > 0f) {
                Spacer(modifier = Modifier.height(2.dp))
            }
            AnimatedVisibility((audiobook.audiobookProgress?.percentCompleted ?: 0f) < 1f) {
            }
        }
        // The icon has its own click handler, so a tap on it sends 1 instead of the row's 0.
        Icon(
            painter = painterResource(if (enabled) R.drawable.ic_play_icon_locked else R.drawable.ic_play_icon),
            contentDescription = stringResource(R.string.play_audiobook_icon_description),
            modifier = Modifier.size(35.dp).clickable {
                onClick(1)
            },
            tint = Color.Unspecified
        )
    }
}

/**
 * Shows a challenge cover with optional FREE and NEW badges. A tap anywhere on the Box calls
 * onClick, which does nothing by default.
 */
@Composable
fun ChallengeCard(modifier: Modifier, challenge: Challenge, enabled: Boolean, onClick: () -> Unit = {}) {
    Box(modifier = modifier.clickable { onClick() }, contentAlignment = Alignment.TopStart) {
        // The padding comes before the shadow, leaving 1dp inside the bounds for the 2dp shadow.
        // The clip to the small shape rounds the corners of the cropped image.
        AsyncImage(
            model = challenge.imageUrl,
            contentDescription = stringResource(R.string.challenge_cover_cd),
            modifier = modifier
                .padding(1.dp)
                .shadow(2.dp, MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .clip(MaterialTheme.shapes.small),
            contentScale = ContentScale.Crop
        )
        // The FREE badge appears only when the challenge reports itself free and enabled is false.
        // For example, a free challenge with enabled true shows no badge.
        if (challenge.isChallengeFree() && !enabled) FreeBadge(modifier = Modifier.padding(8.dp))
        // isNew is an integer flag. Only the value 1 shows the 45dp NEW badge; any other value,
        // including 0, hides it.
        if (challenge.isNew == 1) Image(
            painter = painterResource(R.drawable.ic_new_badge),
            contentDescription = "new badge",
            modifier = Modifier
                .size(45.dp)
                .align(Alignment.TopEnd)
        )
    }
}

/**
 * Draws a challenge or session tile: a cover with a favorite heart and a FREE badge. Unless
 * checked is set, it also draws a joiner count, a progress row and a date row with a REMOVE pill.
 * checked sets the cover height too: 198dp when true and 220dp when false. Taps send 1 for the
 * cover, 0 for the heart and 2 for REMOVE. MediaItem passes checked = true, so on that path only
 * the shorter cover, the heart and the badge render.
 */
@Composable
fun SessionCard(
    imageUrl: String,
    completedCount: Int,
    totalCount: Int,
    sessionsCount: Int,
    completionDate: String,
    modifier: Modifier,
    enabled: Boolean = false,
    selected: Boolean,
    checked: Boolean = false,
    visible: Boolean,
    expanded: Boolean,
    onClick: (Int) -> Unit,
) {
    // Only the progress bar track and the lower text rows read from this palette. The cover
    // overlays use fixed white tones.
    val colors = LocalSwitchableColors.current
    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (checked) 198.dp else 220.dp)
                .clickable { onClick(1) },
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize makes the image follow the Box's 198dp or 220dp height instead of
            // its own size. The 3dp padding leaves room for the shadow.
            AsyncImage(
                model = imageUrl,
                contentDescription = stringResource(R.string.cover_image_cd),
                modifier = Modifier
                    .padding(3.dp)
                    .matchParentSize()
                    .shadow(2.dp, MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.medium)
                    .clip(MaterialTheme.shapes.medium),
                contentScale = ContentScale.Crop
            )
            androidx.compose.animation.AnimatedVisibility(enabled) {
            }
            // The tint stays unspecified in both states, so the filled and white heart drawables
            // keep their own colors.
            Icon(
                painter = painterResource(if (selected) R.drawable.ic_favorite else R.drawable.ic_favorite_white),
                contentDescription = stringResource(R.string.favorite_icon_cd),
                modifier = Modifier
                    .padding(8.dp)
                    .size(38.dp)
                    .clip(CircleShape)
                    .clickable { onClick(0) }
                    .padding(8.dp)
                    .align(Alignment.TopEnd),
                tint = Color.Unspecified
            )

            // The badge needs three flags to line up: visible true, and both expanded and enabled
            // false. From MediaItem, visible is isMediaFree and expanded is the item's selected
            // flag, while enabled keeps its default of false.
            if (visible && !expanded && !enabled) FreeBadge(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopStart)
            )
            // The joiner count is drawn over the bottom-left of the cover in white at 65% alpha.
            if (!checked) Text(
                text = stringResource(R.string.user_joined_challenge, completedCount),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomStart),
                color = colorWithAlpha(0.65f, Color.White),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.primaryFontFamily,
            )
        }
        // Everything below the cover is skipped when checked is true. As a result, the counts and
        // completionDate passed together with checked are never drawn.
        if (!checked) {
            Row(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The bar gets totalCount and then sessionsCount. The label beside it formats
                // sessionsCount before totalCount, for example 3 then 10.
                SessionProgressBar(
                    Modifier
                        .padding(end = 12.dp)
                        .weight(1f)
                        .height(11.dp),
                    totalCount,
                    sessionsCount,
                    colors.surface
                )
                Text(
                    text = stringResource(R.string.sessions_by_total_completed, sessionsCount, totalCount),
                    color = colors.secondaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTypography.primaryFontFamily,
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.Top
            ) {
                // The completion date animates in only while enabled is true.
                AnimatedVisibility(enabled) {
                    Text(
                        text = completionDate
                    )
                }
                // The weighted spacer takes all free width, pushing the REMOVE pill to the end of
                // the row whether or not the date is shown.
                Spacer(
                    modifier = Modifier
                        .height(10.dp)
                        .weight(1f)
                )
                // Clipping to the pill shape before clickable keeps the ripple inside the pill
                // outline.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .clip(MaterialTheme.shapes.pill)
                        .clickable { onClick(2) },
                    horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.remove_uppercase),
                        color = colors.primaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTypography.primaryFontFamily,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_remove),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = colors.primaryText
                    )
                }
            }
        }
    }
}

/**
 * Renders the fixed "The Daily" / "Inspiration" card over a bundled background. It shows a title,
 * the author and length, a favorite button and a play icon. The favorite button sends 2. The card
 * and the play icon send 0 when visible or enabled is true, and 1 otherwise. From MediaItem,
 * enabled is isMediaFree, selected is the item's enabled and visible is the item's selected, so a
 * free item always sends 0.
 */
@Composable
fun DailyInspirationCard(
    title: String,
    authorName: String,
    audioLength: String,
    enabled: Boolean,
    selected: Boolean,
    visible: Boolean,
    modifier: Modifier,
    onAction: (Int) -> Unit
) {
    // requiredHeight forces 198dp even when the parent's constraints differ. This is the same
    // height MediaCard forces.
    Box(
        modifier = modifier
            .requiredHeight(198.dp)
            .shadow(2.dp, MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.medium)
            .clip(MaterialTheme.shapes.medium)
            .clickable {
                // For example, visible false and enabled false send 1, while either flag set to
                // true sends 0. The play icon below uses the same rule and shows the locked
                // drawable exactly when 1 would be sent.
                onAction(if (visible || enabled) 0 else 1)
            },
        contentAlignment = Alignment.Center
    ) {
        // The background image fills the Box and is drawn first, so every later child sits on top
        // of it.
        Image(
            painter = painterResource(R.drawable.daily_inspiration_background),
            contentDescription = "The Daily inspiration",
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        // The favorite button receives selected as its state and reports through code 2, which
        // leaves 0 and 1 for the play rule.
        FavoriteButton(
            selected,
            { onAction(2) },
            Modifier.align(Alignment.TopEnd)
        )
        // The heading column is pinned to the top center with 24dp vertical padding, and the
        // author row is pinned to the bottom. The two are placed independently inside the Box.
        Column(
            modifier = Modifier
                .padding(vertical = 24.dp)
                .wrapContentSize()
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "The Daily",
                color = Color.White,
                fontSize = 28.sp,
                fontFamily = AppTypography.secondaryFontFamily,
                textAlign = TextAlign.Center,
            )
            Text(
                text = "Inspiration",
                color = Color.White,
                fontSize = 28.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Light,
                fontFamily = AppTypography.primaryFontFamily,
                textAlign = TextAlign.Center,
            )
            // The title is limited to two lines.
            Text(
                text = title,
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.primaryFontFamily,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
            ) {
                // audioLength arrives already formatted by the caller, through
                // AppUtils.formatSessionLength in MediaItem. Here it only gets " min" appended
                // after a bullet.
                Text(
                    text = "$authorName \u2022 $audioLength min",
                    style = AppTypography.bodySmallStyle,
                )
            }
            // The locked drawable is chosen by the negation of the click rule, so the icon always
            // matches the code a tap would send.
            Icon(
                painter = painterResource(if (!visible && !enabled) R.drawable.ic_play_icon_locked else R.drawable.ic_play_icon),
                contentDescription = stringResource(R.string.play_audio_icon_description),
                modifier = Modifier
                    .size(35.dp)
                    .clip(CircleShape)
                    .clickable {
                        onAction(if (visible || enabled) 0 else 1)
                    },
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Shows a downloaded item as its MediaItem card, followed by a line with its storage size and a
 * CLEAR action. Codes from the card reach onAction unchanged, and enabled and selected are
 * forwarded as they are.
 */
@Composable
fun DownloadedMediaRow(
    modifier: Modifier,
    mediaItem: DownloadedTappingMedia,
    enabled: Boolean,
    selected: Boolean,
    onAction: (Int) -> Unit
) {
    val colors = LocalSwitchableColors.current
    Column(modifier = modifier) {
        MediaItem(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            mediaItem.media,
            enabled = enabled,
            selected = selected,
            onAction = { onAction(it) }
        )
        // remember is keyed on mediaItem, so the size text is recomputed only when it changes. At
        // 2,621,440 bytes the size is 2.5 MB and shows "2.5 MB". At 524,288 bytes it is 0.5 MB and
        // shows "< 1 MB". At exactly 1,048,576 bytes it shows "1 MB", because "#.##" drops
        // trailing zeros and keeps at most two decimals.
        val storageSizeText = remember(mediaItem) {
            // This state holder is never written. The text changes only when the remember key
            // changes.
            mutableStateOf(
                mediaItem.totalStorageSize.let { size ->
                    val sizeMb = size / (1024.0 * 1024.0)
                    // Every size under one megabyte, including zero bytes, gets the same fixed
                    // label instead of a decimal. DecimalFormat uses the default locale's symbols,
                    // so 2.5 may print with a comma as the separator.
                    if (sizeMb < 1.0) "< 1 MB"
                    else DecimalFormat("#.##").format(sizeMb) + " MB"
                }
            )
        }
        // SpaceEvenly spreads the size text and the CLEAR control across the row.
        Row(
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = storageSizeText.value,
                style = AppTypography.bodySmallStyle.copy(color = colors.secondaryText),
            )
            // The Clear action reports 3 through onAction, a code no card in MediaItem sends.
            Row(
                modifier = Modifier.clickable { onAction(3) },
                horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is localized first and then uppercased in the default locale.
                Text(
                    text = stringResource(R.string.clear).uppercase(),
                    style = AppTypography.bodySmallStyle.copy(color = colors.primaryText),
                )
                Icon(
                    painter = painterResource(R.drawable.ic_remove),
                    contentDescription = "remove icon",
                    modifier = Modifier.size(15.dp),
                    tint = colors.primaryText
                )
            }
        }
    }
}

/**
 * A small white badge with a shadow, holding the uppercased localized word for free in
 * AppColors.tint. The caller's modifier comes first in the chain, so any padding passed in sits
 * outside the shadow and background.
 */
@Composable
fun FreeBadge(modifier: Modifier) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .shadow(8.dp, MaterialTheme.shapes.medium)
            .background(Color.White, MaterialTheme.shapes.medium)
    ) {
        Text(
            text = stringResource(R.string.free).uppercase(),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            color = AppColors.tint,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTypography.primaryFontFamily,
        )
    }
}

/**
 * Shows one day of a session timeline. On the left are a green check and a vertical line. On the
 * right is a card with the date, a session count and an arrow that toggles an expanded section.
 * Only the size of sessions is used. Tapping the card flips expanded, which rememberSaveable keeps
 * when the screen is recreated.
 */
@Composable
fun SessionDateGroup(
    modifier: Modifier,
    enabled: Boolean,
    date: String,
    sessions: List<Any>,
    selected: Boolean,
    visible: Boolean,
    onShowPremiumDialogForQuickTaps: () -> Unit
) {
    val context = LocalContext.current
    // enabled only sets the first value. Because the saveable has no key, later changes to enabled
    // do not reset expanded.
    var expanded by rememberSaveable { mutableStateOf(enabled) }
    val colors = LocalSwitchableColors.current
    // IntrinsicSize.Min gives the row the minimum intrinsic height of its children. That lets the
    // left column's fillMaxHeight match the card's height, so the line runs the full height of the
    // card.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .padding(end = 8.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The timeline line stops short of the bottom when this group is marked
            val lineModifier = if (selected) {
                // This 16dp equals the card column's bottom padding. A selected group's line
                // therefore ends level with the card's bottom edge instead of running into the gap
                // below it.
                Modifier
                    .width(2.dp)
                    .fillMaxHeight()
                    .padding(bottom = 16.dp)
            } else {
                Modifier
                    .width(2.dp)
                    .fillMaxHeight()
            }
            Icon(
                painter = painterResource(R.drawable.ic_check_circle_green_24dp),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 2.dp)
                    .size(23.dp),
                tint = AppColors.success
            )
            // The Surface is only a colored 2dp strip, and its size comes entirely from
            // lineModifier.
            Surface(modifier = lineModifier, color = AppColors.success) {
            }
        }
        // The order matters here. background and clip come before the inner 16dp padding, and
        // clickable comes after it. The surface color fills the padding, but a tap toggles only
        // when it lands on the content inside the padding.
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .weight(1f)
                .wrapContentHeight()
                .background(colors.surface, MaterialTheme.shapes.medium)
                .clip(MaterialTheme.shapes.medium)
                .padding(16.dp)
                .clickable { expanded = !expanded },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = date,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    style = AppTypography.headlineSmallStyle.copy(color = colors.secondaryText),
                )
                // The count is passed twice: once to pick the plural form and once as the format
                // argument. For example, 1 picks the singular text and 3 the plural.
                Text(
                    text = pluralStringResource(R.plurals.session_count_text, sessions.size, sessions.size),
                    style = AppTypography.headlineSmallStyle.copy(color = colors.secondaryText),
                )
                // The arrow points up while expanded and down while collapsed.
                Icon(
                    painter = painterResource(if (expanded) R.drawable.ic_top_arrow else R.drawable.ic_down_arrow),
                    contentDescription = "show hide button",
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(16.dp),
                    tint = colors.secondaryText
                )
            }
            AnimatedVisibility(expanded) {
                Column {
                    Text(
                        text = "",
                        style = AppTypography.bodySmallStyle,
                    )
                }
            }
        }
    }
}

/**
 * Picks a card for a TappingMedia by the ordinal of MediaTypes.fromValue(mediaType), maps the
 * media fields onto that card's parameters, and forwards each card's action code to onAction. The
 * dispatch depends on the enum's declaration order, so reordering MediaTypes would change which
 * card a type gets. Flags are renamed per card: this enabled becomes the selected of AudiobookCard
 * and DailyInspirationCard, and this selected becomes DailyInspirationCard's visible and
 * SessionCard's expanded. Types without their own branch fall through to MediaCard.
 */
@Composable
fun MediaItem(
    modifier: Modifier,
    meditation: TappingMedia,
    enabled: Boolean,
    selected: Boolean,
    onAction: (Int) -> Unit
) {
    // A shared fill-width, wrap-height modifier handed to every card except MediaCard, which is
    // called without one.
    val itemModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    Column(modifier = modifier) {
        when (MediaTypes.fromValue(meditation.mediaType).ordinal) {
            // Audiobook
            0 -> AudiobookCard(
                meditation.mediaImageUrl,
                meditation.mediaTitle,
                meditation.mediaAuthorName,
                meditation.mediaLengthSec,
                meditation.mediaProgressSec,
                itemModifier,
                enabled = true,
                selected = enabled,
                onClick = { onAction(it) }
            )
            // Daily inspiration
            1 -> DailyInspirationCard(
                meditation.mediaTitle,
                meditation.mediaAuthorName,
                AppUtils.formatSessionLength(meditation.mediaLengthSec),
                meditation.isMediaFree,
                enabled,
                selected,
                itemModifier,
                { onAction(it) }
            )
            // Series
            6 -> {
                // The unit string is uppercased with a null-safe call, so "weeks" and "Weeks" both
                // match. Null or any other value, such as "months", falls back to DAYS.
                val mediaDurationType = meditation.mediaDurationType?.uppercase()
                val type = if (mediaDurationType == "WEEKS") SeriesLengthType.WEEKS else SeriesLengthType.DAYS
                // The arguments are positional. The empty string and the two trailing boolean
                // literals are the same for every series tile built here.
                val item = SeriesItem(
                    meditation.mediaTitle,
                    meditation.mediaDuration,
                    type,
                    meditation.mediaSubItemsCount,
                    meditation.mediaProgressSec,
                    meditation.mediaImageUrl,
                    "",
                    meditation.isMediaFavorite,
                    true,
                    false
                )
                // SeriesCard's action codes reach onAction unchanged.
                SeriesCard(itemModifier, item, { onAction(it) })
            }
            // Challenge
            8 -> SessionCard(
                imageUrl = meditation.mediaImageUrl,
                completedCount = meditation.mediaTotalJoiners,
                totalCount = 0,
                sessionsCount = 0,
                completionDate = "",
                modifier = itemModifier,
                selected = enabled,
                checked = true,
                visible = meditation.isMediaFree,
                expanded = selected,
                onClick = { onAction(it) }
            )
            // Card deck
            14 -> {
                // Builds a TappingCard from the media's two ids, title and image. A missing header
                // becomes an empty string.
                val card = TappingCard(
                    meditation.mediaId,
                    meditation.secondaryId,
                    meditation.mediaTitle,
                    meditation.mediaHeader ?: "",
                    "",
                    meditation.mediaImageUrl
                )
                // The favorite state comes from isMediaFavorite, and the third argument is null.
                TappingCardTile(card, meditation.isMediaFavorite, null, { onAction(it) })
            }
            else -> MediaCard(
                author = meditation.mediaAuthorName,
                enabled = enabled,
                selected = selected,
                visible = meditation.isMediaFree,
                expanded = meditation.isMediaNew,
                title = meditation.mediaTitle,
                categoryTitle = meditation.mediaHeader ?: "",
                sessionLength = AppUtils.formatSessionLength(meditation.mediaLengthSec),
                backgroundUrl = meditation.mediaImageUrl,
                mediaType = MediaTypes.fromValue(meditation.mediaType),
                index = meditation.mediaDuration,
                onAction = { onAction(it) }
            )
        }
    }
}

/**
 * A generic media card: a cover with a gradient, a favorite heart, optional FREE and NEW badges, a
 * category label, a title, the author and length, and a play icon. A tap on the card sends 1, and
 * a tap on the heart sends 0. enabled fills the heart, selected unlocks the item, visible marks it
 * free and expanded shows the NEW badge.
 */
@Composable
fun MediaCard(
    modifier: Modifier = Modifier,
    author: String,
    enabled: Boolean,
    selected: Boolean,
    visible: Boolean,
    expanded: Boolean,
    title: String,
    categoryTitle: String,
    sessionLength: String,
    backgroundUrl: String,
    mediaType: MediaTypes,
    index: Int,
    onAction: (Int) -> Unit,
) {
    // Quick taps get their own pair of icons, and every other type shares the generic play icons.
    val isQuickTap = mediaType == MediaTypes.QUICK_TAP
    // The item counts as locked only when it is neither free (visible) nor unlocked (selected).
    val isLocked = !visible && !selected
    // The when checks quick tap first, so the four cases resolve in order: quick tap unlocked,
    // quick tap locked, other locked, other unlocked. For example, a quick tap with visible false
    // and selected true is unlocked and gets the video icon.
    val playIcon = when {
        isQuickTap && !isLocked -> R.drawable.ic_quick_tap_video_icon
        isQuickTap -> R.drawable.ic_quick_taps_locked_icon
        isLocked -> R.drawable.ic_play_icon_locked
        else -> R.drawable.ic_play_icon
    }
    // The Box starts from a fresh Modifier with a forced 198dp height. Its click handler sends 1,
    // and the heart's own handler covers the heart area.
    Box(
        modifier = Modifier
            .requiredHeight(198.dp)
            .clickable { onAction(1) },
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = backgroundUrl,
            contentDescription = stringResource(R.string.cover_image_cd),
            modifier = Modifier
                .padding(3.dp)
                .matchParentSize()
                .shadow(2.dp, MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.medium)
                .clip(MaterialTheme.shapes.medium),
            contentScale = ContentScale.Crop
        )
        // The overlay repeats the image's 3dp padding and medium clip, so the gradient covers
        // exactly the visible cover.
        CardGradientOverlay(
            Modifier
                .padding(3.dp)
                .matchParentSize()
                .clip(MaterialTheme.shapes.medium)
        )
        Icon(
            painter = painterResource(if (enabled) R.drawable.ic_favorite else R.drawable.ic_favorite_white),
            contentDescription = stringResource(R.string.favorite_icon_cd),
            modifier = Modifier
                .padding(8.dp)
                .size(38.dp)
                .clip(CircleShape)
                .clickable { onAction(0) }
                .padding(8.dp)
                .align(Alignment.TopEnd),
            tint = Color.Unspecified
        )

        // FREE shows only for a free item that is not already unlocked. With selected true the
        // badge stays hidden even when visible is true.
        if (visible && !selected) FreeBadge(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.TopStart)
        )
        // The text row is pinned to the bottom of the Box. Its Bottom alignment keeps the play
        // icon level with the last line of text.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
            ) {
                // The label is built from the media type, the category title and index, which
                // MediaItem fills from mediaDuration. An empty result drops the label line
                // entirely instead of leaving a blank caption.
                val label = mediaTypeLabel(mediaType, categoryTitle, index)
                if (label.isNotEmpty()) {
                    Text(
                        text = label.uppercase(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.captionStyle,
                    )
                }
                Text(
                    text = title,
                    modifier = Modifier.padding(vertical = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = AppTypography.titleMediumStyle
                )
                // The length goes into a localized template first and is then joined to the author
                // with a bullet.
                Text(
                    text = "$author \u2022 ${stringResource(R.string.session_duration_text, sessionLength)}",
                    style = AppTypography.bodySmallStyle
                )
            }
            // The play icon has no click handler of its own. It only shows the locked or unlocked
            // state chosen above.
            Icon(
                painter = painterResource(playIcon),
                contentDescription = "quick tap icon",
                modifier = Modifier.size(35.dp),
                tint = Color.Unspecified
            )
        }
        // expanded carries isMediaNew when the card comes from MediaItem.
        if (expanded) Image(
            painter = painterResource(R.drawable.ic_new_badge),
            contentDescription = "new badge",
            modifier = Modifier
                .size(45.dp)
                .align(Alignment.TopEnd)
        )
    }
}

/**
 * A tile with a white icon over a centered white title; any tap sends 0. Clipping before clickable
 * keeps the ripple inside the medium shape.
 */
@Composable
fun IconTile(
    title: String,
    modifier: Modifier,
    iconRes: Int,
    onAction: (Int) -> Unit
) {
    Column(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable { onAction(0) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "tile icon",
            modifier = Modifier
                .padding(4.dp)
                .size(25.dp),
            tint = Color.White
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .fillMaxWidth(),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTypography.primaryFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
    }
}

/**
 * A stat block: an icon, an uppercased title, and then the value with a smaller uppercased
 * subtitle beside it. The value is an AnnotatedString, so callers can style parts of it. With the
 * default empty subtitle, an empty Text still follows the value.
 */
@Composable
fun StatItem(
    modifier: Modifier,
    iconRes: Int,
    title: String,
    value: AnnotatedString,
    subtitle: String = ""
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An unspecified tint keeps the icon's own colors.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "stat icon",
            modifier = Modifier.size(25.dp),
            tint = Color.Unspecified
        )
        // The title is uppercased and centered across the full width, with 12dp of space above and
        // below.
        Text(
            text = title.uppercase(),
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth(),
            color = LocalSwitchableColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.labelLargeStyle
        )
        // Bottom alignment plus the subtitle's 4dp bottom padding places the smaller label
        // slightly above the large value's bottom edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = value,
                color = MaterialTheme.colorScheme.primary,
                style = AppTypography.headlineMediumStyle
            )
            Text(
                text = subtitle.uppercase(),
                modifier = Modifier.padding(start = 3.dp, bottom = 4.dp),
                color = MaterialTheme.colorScheme.primary,
                style = AppTypography.labelMediumStyle
            )
        }
    }
}

/**
 * Lists a joined challenge: a 190dp cover with an IN PROGRESS badge, a favorite heart, an optional
 * NEW badge and a joiner count, followed by a progress row. Only the image carries onClick, and
 * the heart calls onFavoriteToggle instead. Unlike the cards above, this one takes separate
 * callbacks rather than integer codes.
 */
@Composable
fun ChallengeListItem(
    modifier: Modifier,
    challenge: Challenge,
    enabled: Boolean,
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
) {
    val colors = LocalSwitchableColors.current
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(190.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // clickable sits on the image itself rather than on the Box, so the progress row below
            // is not part of the tap target.
            AsyncImage(
                model = challenge.challengeImage,
                contentDescription = stringResource(R.string.cover_image_cd),
                modifier = Modifier
                    .padding(4.dp)
                    .matchParentSize()
                    .shadow(2.dp, MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.medium)
                    .clip(MaterialTheme.shapes.medium)
                    .clickable { onClick() },
                contentScale = ContentScale.Crop
            )
            // The IN PROGRESS badge is drawn in every case. Its 19dp padding matches the joiner
            // text's padding, so both line up on the same left edge.
            Box(
                modifier = Modifier
                    .padding(19.dp)
                    .wrapContentSize()
                    .shadow(3.dp, MaterialTheme.shapes.small)
                    .background(AppColors.badgeBackground, MaterialTheme.shapes.small),
                contentAlignment = Alignment.TopStart
            ) {
                // The badge text is tiny, 8sp, and uppercased with 2sp letter spacing.
                Text(
                    text = stringResource(R.string.challenge_in_progress).uppercase(),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    color = Color.White,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTypography.primaryFontFamily,
                    letterSpacing = 2.sp,
                )
            }
            // A 15dp margin, a 32dp round tap target and 6dp of inner padding leave a heart of 32
            // − 2×6 = 20dp.
            Icon(
                painter = painterResource(
                    if (enabled) R.drawable.ic_favorite else R.drawable.ic_favorite_white
                ),
                contentDescription = stringResource(R.string.favorite_icon_cd),
                modifier = Modifier
                    .padding(15.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .clickable { onFavoriteToggle() }
                    .padding(6.dp)
                    .align(Alignment.TopEnd),
                tint = Color.Unspecified
            )
            // This is the same integer flag as in ChallengeCard: only 1 shows the badge.
            if (challenge.isNew == 1) {
                Image(
                    painter = painterResource(R.drawable.ic_new_badge),
                    contentDescription = stringResource(R.string.new_badge_cd),
                    modifier = Modifier
                        .size(45.dp)
                        .align(Alignment.TopEnd)
                )
            }
            // The joiner total is passed through AppUtils.intOrZero and then formatted into the
            // localized joined text.
            Text(
                text = stringResource(
                    R.string.user_joined_challenge,
                    AppUtils.intOrZero(challenge.totalJoins)
                ),
                modifier = Modifier
                    .padding(19.dp)
                    .align(Alignment.BottomStart),
                color = colorWithAlpha(0.65f, Color.White),
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.primaryFontFamily,
            )
        }
        Row(
            modifier = Modifier
                .padding(start = 4.dp, top = 6.dp, end = 4.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // userChallenge is nullable. The safe calls give null for both counts when it is
            // absent, and each value then goes through AppUtils.intOrZero.
            val userChallenge = challenge.userChallenge
            // As in SessionCard, the bar receives the total first and the completed count second.
            SessionProgressBar(
                Modifier
                    .padding(end = 12.dp)
                    .weight(1f)
                    .height(11.dp),
                AppUtils.intOrZero(userChallenge?.totalSessions),
                AppUtils.intOrZero(userChallenge?.completedSessions),
                colors.surface
            )
            // The label formats the completed count before the total, the reverse of the bar's
            // argument order.
            Text(
                text = stringResource(
                    R.string.sessions_by_total_completed,
                    AppUtils.intOrZero(userChallenge?.completedSessions),
                    AppUtils.intOrZero(userChallenge?.totalSessions)
                ),
                color = colors.secondaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.primaryFontFamily,
            )
        }
    }
}

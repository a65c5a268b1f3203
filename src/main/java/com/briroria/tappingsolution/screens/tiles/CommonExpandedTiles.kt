/*
 * Renders the large, full-width tiles for recently played media, downloaded items and a per-date
 * progress timeline. RecentExpanded is the hub. It maps a TappingMedia's mediaType string through
 * MediaTypes.fromValue and passes that record's fields to the matching tile. DownloadItemCard and
 * ProgressTile both reuse it instead of drawing their own tiles. The tiles report taps by calling
 * onAction with a TileAction, so navigation, playback and favorites are handled by the caller. The
 * two AnnotatedString builders at the end turn a media header and a session number into a category
 * line.
 */
package com.briroria.tappingsolution.screens.tiles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardExpandedTile
import com.briroria.tappingsolution.screens.composables.FavoriteButton
import com.briroria.tappingsolution.screens.composables.StatusIndicator
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.utils.bytesToMegabytes
import com.briroria.tappingsolution.utils.formatMegabytes
import com.briroria.tappingsolution.utils.noRippleClickable
import com.briroria.tappingsolution.utils.toAnnotatedString
import com.briroria.tappingsolution.utils.toDurationText

import mappers.toSeriesTileData

import res.Drawables
import res.Plurals
import res.Strings

import seriestiles.BookExpandedTile

import theme.DailyBodyFontFamily
import theme.DailyTitleFontFamily
import theme.ProgressLineColor
import theme.ProgressTileTextStyle
import theme.SeriesTitleFontFamily
import theme.SmallSpacing
import theme.TileBodyTextStyle
import theme.TileCategoryTextStyle
import theme.TileTitleTextStyle
import theme.progressCardBackground
import theme.removeTextColor
import theme.secondaryTextColor

/**
 * Chooses one tile layout from the media type and fills it from the TappingMedia record. The
 * progress and isFavorite defaults let list callers such as ProgressTile pass only the media and
 * premium flag. Each branch forwards the tile's actions to onAction unchanged.
 */
@Composable
fun RecentExpanded(
    modifier: Modifier = Modifier,
    progress: Int = 0,
    meditation: TappingMedia,
    isFavorite: Boolean = false,
    isPremium: Boolean,
    onAction: (TileAction) -> Unit
) {
    // Shared by the audiobook, series and daily inspiration branches so those tiles take the full
    // width and size their own height.
    val tileModifier = Modifier.fillMaxWidth().wrapContentHeight()

    Column(modifier = modifier) {
        // Any type without a dedicated branch falls through to the generic session tile, including
        // QUICK_TAP, SERIES_SESSION and CHALLENGE_SESSION.
        when (MediaTypes.fromValue(meditation.mediaType)) {
            MediaTypes.AUDIOBOOK -> {
                val imageUrl = meditation.mediaImageUrl
                val title = meditation.mediaTitle
                val authorName = meditation.mediaAuthorName
                val lengthSec = meditation.mediaLengthSec
                val progressSec = meditation.mediaProgressSec
                // Arguments here are positional, so their order must match AudiobookExpandedTile's
                // parameter list exactly. Reordering that signature would silently swap the
                // values.
                AudiobookExpandedTile(
                    imageUrl,
                    title,
                    authorName,
                    lengthSec,
                    progressSec,
                    tileModifier,
                    true,
                    isFavorite,
                    onAction = { action ->
                        onAction.invoke(action)
                    },
                )
            }

            MediaTypes.CHALLENGE -> {
                val challengeModifier = Modifier.fillMaxWidth().wrapContentHeight()
                val imageUrl = meditation.mediaImageUrl
                val participants = meditation.mediaTotalJoiners
                val isFree = meditation.isMediaFree
                ChallengeExpandedTile(
                    imageUrl,
                    participants,
                    0,
                    0,
                    "",
                    challengeModifier,
                    isFavorite = isFavorite,
                    isExpanded = true,
                    isFree = isFree,
                    isPremium = isPremium,
                    onAction = { action -> onAction.invoke(action) },
                )
            }

            MediaTypes.SERIES -> {
                // The series data is built with isPremium and isViewed fixed to true, whatever
                // isPremium this composable received.
                val seriesData = meditation.toSeriesTileData(isPremium = true, isViewed = true)
                BookExpandedTile(
                    tileModifier,
                    progress,
                    seriesData,
                    onAction = { action ->
                        onAction.invoke(action)
                    },
                )
            }

            MediaTypes.DAILY_INSPIRATION -> {
                val title = meditation.mediaTitle
                val authorName = meditation.mediaAuthorName
                // The length in seconds is turned into display text before it is passed on. The
                // tile shows this string as-is and appends its own unit label.
                val audioLength = meditation.mediaLengthSec.toDurationText()
                val isFree = meditation.isMediaFree
                DailyInspirationExpandedTile(
                    title = title,
                    authorName = authorName,
                    audioLength = audioLength,
                    isFree = isFree,
                    isFavorite = isFavorite,
                    isPremium = isPremium,
                    modifier = tileModifier,
                    onAction = { action -> onAction.invoke(action) },
                )
            }

            MediaTypes.TYPE_CARD -> {
                // Builds a TappingCard from the media record. The record's secondaryId becomes the
                // card id. A null header becomes an empty string, because the card needs a
                // non-null header.
                val card = TappingCard(
                    mediaId = meditation.mediaId,
                    id = meditation.secondaryId,
                    title = meditation.mediaTitle,
                    header = meditation.mediaHeader.orEmpty(),
                    imageUrl = meditation.mediaImageUrl
                )
                // This branch reads the favorite state from meditation.isMediaFavorite, not from
                // the isFavorite argument. It also passes no modifier.
                CardExpandedTile(
                    tappingCard = card,
                    isFavorite = meditation.isMediaFavorite,
                    onAction = { action -> onAction.invoke(action) }
                )
            }

            else -> {
                val author = meditation.mediaAuthorName
                val isFree = meditation.isMediaFree
                val isNew = meditation.isMediaNew
                // Re-resolves the type so SessionExpandedTile can pick quick-tap icons and
                // category text. Here it is any type not handled above.
                val mediaType = MediaTypes.fromValue(meditation.mediaType)
                val title = meditation.mediaTitle
                val categoryTitle = meditation.mediaHeader.orEmpty()
                val sessionLength = meditation.mediaLengthSec.toDurationText()
                val backgroundUrl = meditation.mediaImageUrl
                // The record's mediaDuration is passed as the session number, which the category
                // text uses for series sessions.
                val sessionNumber = meditation.mediaDuration

                // No modifier is passed, so the session tile uses its default Modifier inside this
                // Column.
                SessionExpandedTile(
                    author = author,
                    progress = progress,
                    isFavorite = isFavorite,
                    isPremium = isPremium,
                    isFree = isFree,
                    isNew = isNew,
                    title = title,
                    categoryTitle = categoryTitle,
                    sessionLength = sessionLength,
                    backgroundUrl = backgroundUrl,
                    mediaType = mediaType,
                    sessionNumber = sessionNumber,
                    onAction = { action -> onAction.invoke(action) },
                )
            }
        }
    }
}

/**
 * Draws a generic session tile as layers in one Box. The layers are the cropped background image,
 * a progress overlay, the favorite toggle, an optional free badge, a bottom row with text and a
 * status icon, and an optional new badge. Children drawn later sit on top of earlier ones. A tap
 * anywhere on the tile sends CLICK. A tap on the heart sends FAVORITE.
 */
@Composable
fun SessionExpandedTile(
    modifier: Modifier = Modifier,
    author: String,
    progress: Int,
    isFavorite: Boolean,
    isPremium: Boolean,
    isFree: Boolean,
    isNew: Boolean,
    title: String,
    categoryTitle: String,
    sessionLength: String,
    backgroundUrl: String,
    mediaType: MediaTypes,
    sessionNumber: Int = 0,
    onAction: (TileAction) -> Unit = {}
) {
    // Example for the icon choice below: a quick tap that is neither free nor premium gets
    // ic_quick_tap_locked. A non-quick-tap session that is free for a non-premium user gets
    // ic_play.
    val isQuickTap = mediaType == MediaTypes.QUICK_TAP
    // Quick taps and regular sessions each have their own locked and unlocked icon
    val statusIcon = if ((isFree || isPremium) && isQuickTap) {
        Drawables.ic_quick_tap
    } else if (isQuickTap) {
        Drawables.ic_quick_tap_locked
    } else if (!isFree && !isPremium) {
        Drawables.ic_lock
    } else {
        Drawables.ic_play
    }

    // The minimum height of 198dp keeps tiles a uniform size when the text is short. Longer text
    // can still make the tile taller.
    Box(
        modifier = modifier
            .heightIn(min = 198.dp)
            .noRippleClickable {
                // CLICK is sent even when the lock icon is shown, so any blocking of locked
                // content must happen in the onAction handler.
                onAction.invoke(TileAction.CLICK)
            }
    ) {
        // Padding comes before matchParentSize, so the image, shadow and clip are inset 3dp inside
        // the Box. That leaves room for the shadow to show.
        AsyncImage(
            model = backgroundUrl,
            contentDescription = stringResource(Strings.session_background),
            modifier = Modifier
                .padding(3.dp)
                .matchParentSize()
                .shadow(2.dp, MaterialTheme.shapes.b())
                .background(MaterialTheme.colors.c(), MaterialTheme.shapes.b())
                .clip(MaterialTheme.shapes.b()),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        // This uses the same 3dp inset and clip as the background image, so the progress overlay
        // lines up exactly with the image's rounded area.
        StatusIndicator(
            Modifier
                .padding(3.dp)
                .matchParentSize()
                .clip(MaterialTheme.shapes.b()),
            false,
            true,
            progress
        )

        // The outer 8dp padding spaces the heart from the corner. The 38dp circular clip is the
        // touch target. The inner 8dp padding shrinks the drawn glyph to 22dp inside that target.
        Icon(
            painter = painterResource(if (isFavorite) Drawables.ic_favorite_filled else Drawables.ic_favorite_outline),
            contentDescription = stringResource(Strings.favorite),
            modifier = Modifier
                .padding(8.dp)
                .size(38.dp)
                .clip(CircleShape)
                .clickable { onAction.invoke(TileAction.FAVORITE) }
                .padding(8.dp)
                .align(Alignment.TopEnd),
            tint = Color.g()
        )

        // The free badge is only shown to non-premium users, because for premium users every
        // session is already unlocked.
        if (isFree && !isPremium) {
            FreeBadge(
                Modifier
                    .padding(16.dp)
                    .align(Alignment.TopStart)
            )
        }

        // The row is pinned to the bottom. Its text column takes weight 1f, so it gets the width
        // left after the fixed 35dp status icon. This keeps long titles from pushing the icon off
        // the tile.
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
                val categoryText = categoryTitleText(mediaType, categoryTitle, sessionNumber)
                // The category line is left out entirely when the category text is empty, so the
                // title moves up instead of leaving a blank line.
                if (categoryText.isNotEmpty()) {
                    Text(
                        text = categoryText.uppercase(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TileCategoryTextStyle
                    )
                }

                Text(
                    text = title,
                    modifier = Modifier.padding(vertical = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = TileTitleTextStyle
                )

                // The duration text goes into a formatted string resource, so the unit wording
                // comes from resources rather than this code.
                Text(
                    text = "$author • ${stringResource(Strings.minutes_format, sessionLength)}",
                    style = TileBodyTextStyle
                )
            }

            Icon(
                painter = painterResource(statusIcon),
                contentDescription = "quick tap icon",
                modifier = Modifier.size(35.dp),
                tint = Color.g()
            )
        }

        // The new badge is drawn last, so it covers the favorite heart when both are at TopEnd.
        if (isNew) {
            Image(
                painter = painterResource(Drawables.ic_new_badge),
                contentDescription = "new badge",
                modifier = Modifier
                    .size(45.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Draws the daily inspiration tile on a fixed bundled background. Playback is gated here, unlike
 * the session tile: both the tile tap and the play icon send CLICK only when the user is premium
 * or the item is free. Otherwise taps do nothing and a lock icon is shown.
 */
@Composable
fun DailyInspirationExpandedTile(
    title: String,
    authorName: String,
    audioLength: String,
    isFree: Boolean,
    isFavorite: Boolean,
    isPremium: Boolean,
    modifier: Modifier = Modifier,
    onAction: (TileAction) -> Unit
) {
    // The shadow is applied before the background and clip so it is drawn outside the clipped
    // shape. The clip then keeps the background image within the rounded corners.
    Box(
        modifier = modifier
            .heightIn(min = 198.dp)
            .shadow(2.dp, MaterialTheme.shapes.b())
            .background(MaterialTheme.colors.c(), MaterialTheme.shapes.b())
            .clip(MaterialTheme.shapes.b())
            .noRippleClickable {
                // A tap on a locked item is ignored without sending any action to the caller.
                if (isPremium || isFree) onAction.invoke(TileAction.CLICK)
            },
        contentAlignment = Alignment.Center
    ) {
        // Background image
        Image(
            painter = painterResource(id = Drawables.daily_inspiration_background),
            contentDescription = "The Daily inspiration",
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )

        FavoriteButton(
            isFavorite,
            { onAction.invoke(TileAction.FAVORITE) },
            Modifier.align(Alignment.TopEnd)
        )

        // The heading block is anchored near the top, and the author row is anchored at the
        // bottom. Between them, the tile's 198dp minimum height leaves space for two title lines.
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
                color = Color.h(),
                fontSize = 28.sp,
                fontFamily = DailyTitleFontFamily,
                textAlign = TextAlign.Center
            )
            Text(
                text = "Inspiration",
                color = Color.h(),
                fontSize = 28.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.b(),
                fontFamily = DailyBodyFontFamily,
                textAlign = TextAlign.Center
            )

            // The title is limited to two lines with no overflow setting, so any extra text is cut
            // off without an ellipsis.
            Text(
                text = title,
                modifier = Modifier.padding(top = 8.dp),
                color = Color.h(),
                fontSize = 18.sp,
                fontWeight = FontWeight.e(),
                fontFamily = DailyBodyFontFamily,
                textAlign = TextAlign.Center,
                maxLines = 2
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
                // Author • duration
                Text(
                    text = "$authorName • $audioLength min",
                    style = TileBodyTextStyle
                )
            }

            // This uses the same condition as the tile tap, so the lock icon appears exactly when
            // taps are ignored.
            Icon(
                painter = painterResource(if (!isPremium && !isFree) Drawables.ic_lock else Drawables.ic_play),
                contentDescription = stringResource(Strings.play),
                modifier = Modifier
                    .size(35.dp)
                    .clip(CircleShape)
                    .clickable {
                        if (isPremium || isFree) onAction.invoke(TileAction.CLICK)
                    },
                tint = Color.g()
            )
        }
    }
}

/**
 * Shows a downloaded item as its usual RecentExpanded tile, followed by a row with the item's
 * storage size and a remove control.
 */
@Composable
fun DownloadItemCard(
    modifier: Modifier = Modifier,
    progress: Int = 0,
    mediaItem: DownloadedTappingMedia,
    isFavorite: Boolean = false,
    isPremium: Boolean,
    onAction: (TileAction) -> Unit
) {
    Column(modifier = modifier) {
        // The card's own modifier is applied to the outer Column. The inner tile always gets full
        // width and wrapped height.
        RecentExpanded(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            progress = progress,
            meditation = mediaItem.media,
            isFavorite = isFavorite,
            isPremium = isPremium,
            onAction = { action -> onAction.invoke(action) }
        )

        // The formatted size is computed once when this card enters composition and kept across
        // recompositions. It is recomputed only when mediaItem changes.
        val storageSize by remember(mediaItem) {
            mutableStateOf(formatMegabytes(bytesToMegabytes(mediaItem.totalStorageSize)))
        }

        // SpaceBetween places the size text at the start and the remove control at the end of the
        // row.
        Row(
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = storageSize,
                style = TileBodyTextStyle.copy(color = MaterialTheme.colors.secondaryTextColor)
            )

            // The remove label and icon form one tap target. Tapping it sends TileAction.DOWNLOAD,
            // since there is no separate remove action here.
            Row(
                modifier = Modifier.noRippleClickable {
                    onAction.invoke(TileAction.DOWNLOAD)
                },
                horizontalArrangement = Arrangement.spacedBy(SmallSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(Strings.remove).uppercase(),
                    style = TileBodyTextStyle.copy(color = MaterialTheme.colors.removeTextColor)
                )

                Icon(
                    painter = painterResource(Drawables.ic_remove),
                    contentDescription = "remove icon",
                    modifier = Modifier.size(15.dp),
                    tint = MaterialTheme.colors.removeTextColor
                )
            }
        }
    }
}

/**
 * Draws one date entry in a vertical timeline. On the left are a marker and a line. On the right
 * is a card with the date and session count, which opens to a horizontal strip of that day's
 * sessions. Tapping the card toggles whether the strip is shown. That state survives configuration
 * changes.
 */
@Composable
fun ProgressTile(
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    date: String,
    sessions: List<TappingMedia>,
    isLastItem: Boolean = false,
    isPremium: Boolean,
    onShowPremiumDialogForQuickTaps: () -> Unit
) {
    val context = LocalContext.current

    // isExpanded only sets the first value. Because there is no key, later changes to isExpanded
    // are ignored once this state exists.
    var expanded by rememberSaveable { mutableStateOf(isExpanded) }

    // IntrinsicSize.Min makes the row as tall as the card. This lets the timeline line's
    // fillMaxHeight stretch to the card's height rather than to an unbounded height.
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
            // The card has 16dp of bottom padding. For the last entry, the line gets the same
            // bottom padding so it stops level with the card instead of running into the gap
            // below.
            val lineModifier = if (isLastItem) {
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
                painter = painterResource(Drawables.ic_progress_marker),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 2.dp)
                    .size(23.dp),
                tint = ProgressLineColor
            )

            // An empty Surface is used as a 2dp-wide colored bar. Its size comes entirely from
            // lineModifier.
            Surface(
                modifier = lineModifier,
                color = ProgressLineColor
            ) {
            }
        }

        // The outer 16dp bottom padding separates entries and is outside the background. The inner
        // 16dp padding is applied after the clip and so sits inside the card.
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .weight(1f)
                .wrapContentHeight()
                .background(MaterialTheme.colors.progressCardBackground, MaterialTheme.shapes.b())
                .clip(MaterialTheme.shapes.b())
                .padding(16.dp)
                .noRippleClickable {
                    expanded = !expanded
                },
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
                    style = ProgressTileTextStyle.copy(color = MaterialTheme.colors.secondaryTextColor)
                )

                // The count is passed both as the plural selector and as the format argument, so
                // the resource can choose the right form and print the number.
                Text(
                    text = pluralStringResource(Plurals.sessions_count, sessions.size, sessions.size),
                    style = ProgressTileTextStyle.copy(color = MaterialTheme.colors.secondaryTextColor)
                )

                Icon(
                    painter = painterResource(if (expanded) Drawables.ic_arrow_up else Drawables.ic_arrow_down),
                    contentDescription = "show hide button",
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(16.dp),
                    tint = MaterialTheme.colors.secondaryTextColor
                )
            }

            // The 220dp strip exists only while expanded, so closed entries do not compose their
            // session tiles.
            AnimatedVisibility(visible = expanded) {
                LazyRow(
                    modifier = Modifier
                        .height(220.dp)
                        .wrapContentWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The sessions are shown in reverse order of the list. For example, [a, b, c]
                    // is displayed as c, b, a.
                    val sessionItems = sessions.reversed()
                    // Each session tile uses RecentExpanded's defaults of progress 0 and not
                    // favorite. Its onAction only handles one case: any action from a quick tap
                    // when the user is not premium opens the premium dialog. All other actions,
                    // including every action from premium users, are dropped.
                    itemsIndexed(sessionItems) { _, session ->
                        RecentExpanded(
                            meditation = session,
                            isPremium = isPremium,
                            onAction = { action ->
                                if (!isPremium && MediaTypes.fromValue(session.mediaType) == MediaTypes.QUICK_TAP) {
                                    onShowPremiumDialogForQuickTaps()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the series session category line from three parts: the number and session label in bold,
 * then the plain header, then the series label in bold. For example, sessionNumber 3 and header
 * "Calm" give a bold "3" plus the session label, then "Calm", then the series label.
 */
@Composable
fun composeSeriesTitleTile(sessionNumber: Int, mediaHeader: String): AnnotatedString {
    // This is a Composable only because it reads string resources while the text is being built.
    return buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.b(), fontFamily = SeriesTitleFontFamily)) {
            // The trailing space separates the bold prefix from the plain header that follows.
            append("$sessionNumber ${stringResource(Strings.series_session_label)} ")
        }
        // The header is added as given, with no uppercasing. An empty header leaves two spaces
        // between the bold parts.
        append(mediaHeader)
        append(" ")
        withStyle(style = SpanStyle(fontWeight = FontWeight.b(), fontFamily = SeriesTitleFontFamily)) {
            append(stringResource(Strings.series))
        }
    }
}

/**
 * Maps a raw media type string and header to the category text. Quick tap, challenge session and
 * every other type except series session become plain text in upper case. A series session keeps
 * the mixed-case styled text from composeSeriesTitleTile. sessionNumber is only used in the series
 * session case.
 */
@Composable
fun getCategoryTitleAnnotatedString(mediaType: String, mediaHeader: String, sessionNumber: Int): AnnotatedString {
    return when (MediaTypes.fromValue(mediaType)) {
        // For example, the header "Sleep" becomes "Sleep", a space and the quick tap label, all in
        // upper case. An empty header leaves a leading space before the label.
        MediaTypes.QUICK_TAP -> {
            toAnnotatedString((mediaHeader + " " + stringResource(Strings.quick_tap)).uppercase())
        }

        // This is the only branch that is not uppercased, so its casing depends on the header and
        // the resource strings.
        MediaTypes.SERIES_SESSION -> composeSeriesTitleTile(sessionNumber, mediaHeader)

        MediaTypes.CHALLENGE_SESSION -> {
            toAnnotatedString((mediaHeader + " " + stringResource(Strings.challenge)).uppercase())
        }

        else -> toAnnotatedString(mediaHeader.uppercase())
    }
}

/*
 * Renders Compose card tiles for media browsing, where each card is a fixed-ratio clickable Box
 * that stacks a background, an overlay and text, with later children drawn over earlier ones.
 * MediaItem is the entry point for a TappingMedia: it branches on the ordinal of its MediaTypes
 * value and maps the media's fields onto the parameters of a cover, daily session, deck card or
 * quick-tap card. The daily and quick-tap cards keep their subtitle text and line count in
 * remembered state. Their own layout callback may rewrite that state once, so a long
 * author-and-length line recomposes onto two lines. mediaTypeLabel builds the uppercase caption
 * that a quick-tap card shows above its title, from the type, header and duration.
 */
@file:JvmName("SessionCardsKt")

package app.compose.tiles

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.composables.FontSizeRange
import com.briroria.tappingsolution.screens.carddecks.CardTile
import com.briroria.tappingsolution.utils.formatDurationMinutes
import com.briroria.tappingsolution.utils.withAlpha
import app.theme.AppDimens
import app.theme.AppTypography
import app.theme.AppColors
import app.theme.iconShape

/**
 * Draws a category tile with the background image filling the card and RoundedBackground stacked
 * on it. The uppercased title sits at the top start, and a count row with an icon sits at the
 * bottom. isVideo switches both the plural resource and the icon, so a video category reads from
 * video_count_text and shows the video icon.
 */
@Composable
fun CategoryCard(
    modifier: Modifier,
    categoryTitle: String,
    backgroundUrl: String,
    numberOfSessions: Int,
    isVideo: Boolean = true,
    onClick: () -> Unit
) {
    // aspectRatio(0.82f) after a fixed width sets the height to the width divided by 0.82, so a
    // 164dp-wide card is 200dp tall. The same width, ratio and click chain is repeated on
    // SubcategoryCard, SessionCard and QuickTapCard, so they line up in a row.
    Box(
        modifier = modifier
            .width(AppDimens.cardWidth)
            .wrapContentHeight()
            .aspectRatio(0.82f)
            .clickable(onClick = onClick)
    ) {

        // Background image
        AsyncImage(
            model = backgroundUrl,
            contentDescription = "category image",
            modifier = Modifier
                .matchParentSize()
                .clip(MaterialTheme.shapes.medium),
            contentScale = ContentScale.Crop
        )

        // Declared after the image, so Box draws it on top. It shares the image's matchParentSize
        // and medium clip, so both layers have the same rounded outline.
        AppComposables.RoundedBackground(
            modifier = Modifier
                .matchParentSize()
                .clip(MaterialTheme.shapes.medium)
        )

        // The title is uppercased before it is passed on. The 12 to 16sp FontSizeRange and
        // maxLines 3 are handed to CategoryTitleText, which decides how they apply.
        AppComposables.CategoryTitleText(
            categoryName = categoryTitle.uppercase(),
            fontSize = FontSizeRange(12.sp, 16.sp),
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.TopStart),
            maxLines = 3,
            style = AppTypography.plainTextStyle
        )

        // The count text's weight(1f) takes all the width the 24dp icon leaves, which pushes the
        // icon to the right edge.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 12.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.CenterVertically
        ) {

            val sessionCountTextId = if (isVideo) {
                R.plurals.video_count_text
            } else {
                R.plurals.session_count_text
            }

            // numberOfSessions is both the quantity that picks the plural form and the value
            // formatted into it, so a count of 1 and a count of 5 can read from different plural
            // entries.
            Text(
                text = pluralStringResource(
                    id = sessionCountTextId,
                    count = numberOfSessions,
                    numberOfSessions
                ),
                style = AppTypography.labelSmallStyle,
                color = AppColors.cardTextColor,
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
            )

            val playIcon = if (isVideo) {
                R.drawable.ic_quick_tap_video_icon
            } else {
                R.drawable.ic_play_icon
            }

            // shadow comes before background, so the 8dp elevation is cast in the same iconShape
            // as the white fill. tint Color.Unspecified draws the drawable in its own colors.
            Icon(
                painter = painterResource(id = playIcon),
                contentDescription = "category icon",
                modifier = Modifier
                    .size(24.dp)
                    .shadow(elevation = 8.dp, shape = MaterialTheme.shapes.iconShape)
                    .background(Color.White, MaterialTheme.shapes.iconShape),
                tint = Color.Unspecified
            )

        }

    }

}

/**
 * Draws a subcategory tile with the title centered in the upper area and a 45dp footer row below
 * it. weight is not a layout weight: it is converted to dp and used as uniform padding on the
 * image, the overlay and the content, so the default 3f insets each of them by 3dp inside the
 * clickable bounds.
 */
@Composable
fun SubcategoryCard(
    modifier: Modifier,
    weight: Float = 3f,
    subcategoryTitle: String,
    backgroundUrl: String,
    numberOfSessions: Int,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .width(AppDimens.cardWidth)
            .wrapContentHeight()
            .aspectRatio(0.82f)
            .clickable(onClick = onClick)
    ) {

        // Background image
        AsyncImage(
            model = backgroundUrl,
            contentDescription = "category image",
            modifier = Modifier
                .padding(weight.dp)
                .matchParentSize()
                .clip(MaterialTheme.shapes.medium),
            contentScale = ContentScale.Crop
        )

        // Carries the same padding as the image, so the overlay covers exactly the image area and
        // not the inset margin around it.
        AppComposables.RoundedBackground(
            modifier = Modifier
                .padding(weight.dp)
                .matchParentSize()
                .clip(MaterialTheme.shapes.medium)
        )

        Column(
            modifier = Modifier
                .padding(weight.dp)
                .matchParentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this box all the column height that the fixed 45dp row does not
            // take, so the title is centered in the remaining space.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = subcategoryTitle,
                    style = AppTypography.plainTextStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .wrapContentHeight()
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val sessionCountTextId = R.plurals.session_count_text

                Text(
                    text = pluralStringResource(
                        id = sessionCountTextId,
                        count = numberOfSessions,
                        numberOfSessions
                    ),
                    style = AppTypography.headlineLargeStyle
                )

                // A 25dp circle filled with white at 40% alpha holds a 14dp white arrow. Its null
                // contentDescription marks the arrow as decorative for accessibility.
                Box(
                    modifier = Modifier
                        .size(25.dp)
                        .background(Color.White.withAlpha(0.4f), CircleShape)
                        .clip(CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.forward_arrow_white),
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.size(14.dp)
                    )
                }
            }
        }

    }

}

/**
 * Draws a square cover tile. With matchHeightConstraintsFirst = true, a bounded incoming height
 * sets the side length before the width is tried. The placeholder drawable shows while coil loads
 * coverUrl.
 */
@Composable
fun CoverImage(
    modifier: Modifier,
    coverUrl: String,
    onClick: () -> Unit
) {

    // The caller's modifier comes first and the size rules are appended with then, so modifiers
    // passed from MediaItem apply before the fill and the ratio.
    Box(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .clickable { onClick() })
    ) {

        AsyncImage(
            model = coverUrl,
            contentDescription = "Background image",
            modifier = Modifier
                .matchParentSize()
                .clip(MaterialTheme.shapes.medium),
            placeholder = painterResource(R.drawable.bg_fields_of_meditation),
            contentScale = ContentScale.Crop,
        )

    }

}

/**
 * Draws the daily-inspiration card from bundled drawables rather than a URL. A logo, the fixed
 * headings and the session title sit over a background image that has a half-alpha gradient on
 * top. The footer shows the author and the length, with a one-way fallback to two lines.
 */
@Composable
fun SessionCard(
    modifier: Modifier,
    isLocked: Boolean,
    sessionTitle: String,
    sessionLength: String,
    author: String,
    isNew: Boolean,
    onClick: () -> Unit
) {

    Box(
        modifier = modifier
            .width(AppDimens.cardWidth)
            .wrapContentHeight()
            .aspectRatio(0.82f)
            .clickable(onClick = onClick)
    ) {

        // The inner box is inset by 3dp and clipped to the medium shape, so every layer inside it
        // is cut to the rounded outline.
        Box(
            modifier = Modifier
                .padding(3.dp)
                .matchParentSize()
                .clip(MaterialTheme.shapes.medium)
        ) {

            // The logo is declared before the background box, so without zIndex(2f) the later
            // background would cover it. The text column and the badge use 3f to stay above both.
            Image(
                painter = painterResource(R.drawable.daily_inspiration_logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 12.dp)
                    .zIndex(2f)
            )

            Box(
                modifier = Modifier.matchParentSize()
            ) {
                Image(
                    painter = painterResource(R.drawable.daily_inspiration_background_recents),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )

                // The gradient brush is drawn at 0.5 alpha over the background image and below the
                // white text.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(AppColors.overlayGradient, alpha = 0.5f)
                )
            }

            // Badge
            if (isNew && !isLocked) {
                // zIndex(3f) lifts the badge above the logo, which sits at 2f.
                FreeBadge(
                    Modifier
                        .zIndex(3f)
                        .padding(horizontal = 6.dp, vertical = 6.dp)
                        .align(Alignment.TopStart)
                )
            }

            // The 40dp top padding places the headings below the top edge, where the logo is
            // anchored with 12dp of padding.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, top = 40.dp, end = 8.dp)
                    .wrapContentSize()
                    .zIndex(3f)
                    .align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both heading strings are fixed literals. Each uses a black shadow at 20% alpha,
                // offset 10px down with an 8px blur.
                Text(
                    text = "The Daily",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = AppTypography.headerFontFamily,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.2f),
                            offset = Offset(0f, 10f),
                            blurRadius = 8f
                        )
                    )
                )

                Text(
                    text = "Inspiration",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.primaryFontFamily,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.2f),
                            offset = Offset(0f, 10f),
                            blurRadius = 8f
                        )
                    )
                )

                // The title's shadow has zero offset and a 4px blur, so it shows as an even glow.
                // Text beyond three lines is cut off.
                Text(
                    text = sessionTitle,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTypography.primaryFontFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.2f),
                            offset = Offset(0f, 0f),
                            blurRadius = 4f
                        )
                    )
                )
            }

            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //  if it is a daily inspiration
                val trimmedLength = sessionLength.trim()
                // The state is remembered per author and length. After an overflow switches it
                // to the two-line form, it stays there until either value changes.
                var formattedSubTitle by remember(author, trimmedLength) { mutableStateOf("$author • $trimmedLength") }
                // Starts at one line. Because this state shares its remember keys with
                // formattedSubTitle, the two values always reset together.
                var subTitleMaxLines by remember(author, trimmedLength) { mutableIntStateOf(1) }

                // Example: for author A and length "5 min", the first layout tries "A • 5 min" on
                // one clipped line. If that text does not fit, hasVisualOverflow is true, and the
                // state writes below trigger recomposition. The second layout then shows "A" and
                // "5 min" on separate lines.
                Text(
                    text = formattedSubTitle,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTypography.primaryFontFamily,
                    overflow = TextOverflow.Clip,
                    maxLines = subTitleMaxLines,
                    // Moves the length to its own line when the subtitle does not fit
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) {
                            // If the two-line form still overflows, the callback writes the same
                            // values again. Equal values do not change the state, so no further
                            // recomposition follows.
                            formattedSubTitle = "$author\n$trimmedLength"
                            subTitleMaxLines = 2
                        }
                    }
                )

                // Play Icon
                val playIcon = if (!isNew && !isLocked) {
                    R.drawable.ic_play_icon_locked
                } else {
                    R.drawable.ic_play_icon
                }

                Icon(
                    painter = painterResource(id = playIcon),
                    contentDescription = "quick tap icon",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(24.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }

}

/**
 * Picks a tile for one TappingMedia from the ordinal of MediaTypes.fromValue(mediaType) and
 * forwards onClick to it. Because the branches compare ordinals, reordering or inserting
 * MediaTypes constants changes which tile each type gets. Every ordinal other than 0, 1 and 14
 * renders a QuickTapCard.
 */
@Composable
fun MediaItem(
    modifier: Modifier,
    tappingMedia: TappingMedia,
    isNew: Boolean,
    onClick: () -> Unit
) {

    // Branches follow the position of the media type in MediaTypes
    when (MediaTypes.fromValue(tappingMedia.mediaType).ordinal) {

        0 -> {
            // Passes the caller's modifier on unchanged, because CoverImage adds its own square
            // ratio.
            CoverImage(
                modifier = modifier,
                coverUrl = tappingMedia.mediaImageUrl,
                onClick = { onClick() }
            )
        }

        1 -> {
            // The 0.82 ratio with matchHeightConstraintsFirst is applied before SessionCard's own
            // width and ratio modifiers, so a bounded height can size the card first. The length
            // text is the result of formatDurationMinutes on mediaLengthSec, inserted into
            // session_duration_text.
            SessionCard(
                modifier = modifier.aspectRatio(0.82f, matchHeightConstraintsFirst = true),
                isLocked = isNew,
                sessionTitle = tappingMedia.mediaTitle,
                sessionLength = stringResource(
                    R.string.session_duration_text,
                    tappingMedia.mediaLengthSec.formatDurationMinutes()
                ),
                author = tappingMedia.mediaAuthorName,
                isNew = tappingMedia.isMediaFree,
                onClick = { onClick() }
            )
        }

        14 -> {

            // Builds a deck card from the media fields: secondaryId becomes the deck id, mediaId
            // becomes the card id and the author name becomes the subtitle.
            val tappingCard = TappingCard(
                deckId = tappingMedia.secondaryId,
                id = tappingMedia.mediaId,
                title = tappingMedia.mediaTitle,
                subtitle = tappingMedia.mediaAuthorName,
                frontImageUrl = tappingMedia.mediaImageUrl
            )

            // The height is fixed to cardDeckHeight, and the card is inset by the same 3dp that
            // the other cards use.
            CardTile(
                card = tappingCard,
                modifier = modifier
                    .height(AppDimens.cardDeckHeight)
                    .padding(3.dp),
                onClick = { onClick() }
            )
        }

        else -> {
            // isQuickTap is true only when the raw mediaType equals MediaTypes.QUICK_TAP.value.
            // Any other type that reaches this branch gets the regular play icons. The media is
            // passed along so that QuickTapCard can build its caption from it.
            QuickTapCard(
                modifier = modifier,
                isNew = isNew,
                media = tappingMedia,
                sessionTitle = tappingMedia.mediaTitle,
                sessionLength = stringResource(
                    R.string.session_duration_text,
                    tappingMedia.mediaLengthSec.formatDurationMinutes()
                ),
                author = tappingMedia.mediaAuthorName,
                backgroundUrl = tappingMedia.mediaImageUrl,
                isLocked = tappingMedia.isMediaNew,
                isFree = tappingMedia.isMediaFree,
                isQuickTap = tappingMedia.mediaType == MediaTypes.QUICK_TAP.value,
                onClick = { onClick() }
            )
        }

    }

}

/**
 * Draws an image-backed session card with an optional type caption, a title, an author-and-length
 * subtitle and a play icon. A final badge is drawn over the top-end corner.
 */
@Composable
fun QuickTapCard(
    modifier: Modifier = Modifier,
    isNew: Boolean,
    media: TappingMedia?,
    sessionTitle: String,
    sessionLength: String,
    author: String,
    backgroundUrl: String,
    isLocked : Boolean,
    isFree: Boolean,
    isQuickTap: Boolean = true,
    headerText: String = "",
    onClick: () -> Unit
) {

    // Uses the same state scheme as SessionCard's footer. It is keyed on author and trimmed
    // length, so a new value for either resets the subtitle to the one-line form.
    val trimmedLength = sessionLength.trim()
    var formattedSubTitle by remember(author, trimmedLength) { mutableStateOf("$author • $trimmedLength") }
    var subTitleMaxLines by remember(author, trimmedLength) { mutableIntStateOf(1) }

    // media may be null. In that case the duration is 0, the header comes from headerText and the
    // type is taken as QUICK_TAP. When media is present, headerText is ignored and a null
    // mediaHeader becomes an empty string.
    val mediaDuration = media?.mediaDuration ?: 0
    val mediaHeader = if (media != null) media.mediaHeader ?: "" else headerText
    val mediaTypes = if (media != null) MediaTypes.fromValue(media.mediaType) else MediaTypes.QUICK_TAP
    // The label is rebuilt on every composition, and an empty result hides the caption Text below.
    val mediaTypeLabel = mediaTypeLabel(mediaTypes, mediaHeader, mediaDuration)

    Box(
        modifier = modifier
            .width(AppDimens.cardWidth)
            .wrapContentHeight()
            .aspectRatio(0.82f)
            .clickable(onClick = onClick)
    ) {

        Box(
            modifier = Modifier
                .padding(3.dp)
                .matchParentSize()
                .clip(MaterialTheme.shapes.medium)
        ) {

            // Background image
            AsyncImage(
                model = backgroundUrl,
                contentDescription = "category image",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            // Declared after the image, so the overlay is drawn over it inside the same rounded
            // clip.
            AppComposables.RoundedBackground(
                modifier = Modifier.matchParentSize()
            )

            if (isFree && !isNew) {
                // The badge is placed inside the inset, clipped box, so it is cut to the rounded
                // corners, unlike the badge drawn at the end of the outer Box.
                FreeBadge(
                    Modifier
                        .padding(horizontal = 6.dp, vertical = 6.dp)
                        .align(Alignment.TopStart)
                )
            }

            // Aligned to the bottom with wrapContentHeight, so the caption, title and subtitle
            // stack upward from the bottom edge as they grow.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter)
            ) {
                // For types outside the four named in mediaTypeLabel, the label is just the
                // uppercased header, so an empty header hides the caption.
                if (mediaTypeLabel.isNotEmpty()) {
                    Text(
                        text = mediaTypeLabel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.labelStyle,
                        color = Color.White
                    )
                }

                Text(
                    text = sessionTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    style = AppTypography.titleSmallStyle
                )

                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = formattedSubTitle,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        overflow = TextOverflow.Clip,
                        maxLines = subTitleMaxLines,
                        // Moves the length to its own line when the subtitle does not fit
                        onTextLayout = { textLayoutResult ->
                            if (textLayoutResult.hasVisualOverflow) {
                                // This follows the same one-way fallback as the daily card. Once
                                // the text overflows, the subtitle keeps the two-line form for as
                                // long as the author and length stay the same.
                                formattedSubTitle = "$author\n$trimmedLength"
                                subTitleMaxLines = 2
                            }
                        },
                        style = AppTypography.plainMediumStyle,
                        color = Color.White
                    )

                    // Play Icon

                    val playIcon = if (isQuickTap) {
                        if (!isFree && !isNew) {
                            R.drawable.ic_quick_taps_locked_icon
                        } else {
                            R.drawable.ic_quick_tap_video_icon
                        }
                    } else {
                        if (!isFree && !isNew) {
                            R.drawable.ic_play_icon_locked
                        } else {
                            R.drawable.ic_play_icon
                        }
                    }

                    // The drawable is chosen above: the locked variant appears only when the media
                    // is neither free nor new, and isQuickTap picks between the quick-tap and
                    // regular icon families.
                    Icon(
                        painter = painterResource(id = playIcon),
                        contentDescription = "quick tap icon",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(24.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }

        // Badge
        if (isLocked) {
            // Drawn as the outer Box's last child at TopEnd, outside the 3dp inset and the clip.
            // This puts the 45dp badge on top of every other layer at the card corner.
            Image(
                painter = painterResource(R.drawable.ic_new_badge),
                contentDescription = "new badge",
                modifier = Modifier
                    .size(45.dp)
                    .align(Alignment.TopEnd)
            )
        }

    }

}

/**
 * Is composable because stringResource needs a composition. Builds "header + type word" for
 * QUICK_TAP, CHALLENGE and AUDIOBOOK, and "duration + day + header + series" for DAILY_SERIES,
 * then uppercases the whole string. Example: DAILY_SERIES with duration 21 and header "calm" gives
 * "21 ", then the day text, then " calm ", then the series text, all in capitals.
 */
@Composable
fun mediaTypeLabel(
    mediaType: MediaTypes,
    mediaHeader: String,
    mediaDuration: Int
): String {
    return when (mediaType) {
        // An empty header still leaves a leading space before the type word, so the result is not
        // empty.
        MediaTypes.QUICK_TAP -> "$mediaHeader ${stringResource(R.string.quick_taps)}"
        MediaTypes.DAILY_SERIES -> "$mediaDuration ${stringResource(R.string.day)} $mediaHeader ${stringResource(R.string.series)}"
        MediaTypes.CHALLENGE -> "$mediaHeader ${stringResource(R.string.challenge)}"
        MediaTypes.AUDIOBOOK -> "$mediaHeader ${stringResource(R.string.audiobook)}"
        else -> mediaHeader
    }.uppercase()
}

/*
 * Renders a library section: a titled, shaded column holding a horizontally scrolling row of media
 * tiles, with a play icon laid over its center. Each TappingMedia goes to a subcategory tile or a
 * media tile depending on its media type. Each tile's click starts a different activity, passing
 * the item's id (and, for media tiles, the row index). The Android context is read once during
 * composition and captured by the click lambdas, which run later, outside composition, where
 * composition locals cannot be read.
 */
package com.briroria.tappingsolution.screens.home.library

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity
import com.briroria.tappingsolution.screens.tiles.mediaTile
import com.briroria.tappingsolution.screens.tiles.subcategoryTile
import com.briroria.tappingsolution.utils.DurationFormatter
import theme.SectionBackground
import theme.TileHorizontalPadding
import theme.TileSpacing
import theme.TileWidth
import theme.TitleFontFamily

/**
 * Composable function that renders a row of items from the library.
 *
 * @param modifier              Modifier used to adjust the layout or
 *                              behavior of the section
 * @param mediaItems            List of [TappingMedia] shown in the row
 * @param isPremiumUser         True if the user is a premium user, false otherwise
 */
@Composable
fun TheTappingSolutionFoundationSection(
    modifier: Modifier = Modifier,
    mediaItems: List<TappingMedia> = emptyList(),
    isPremiumUser: Boolean = false
) {
    // Captured here because the onClick lambdas below need a context to start activities but
    // cannot call LocalContext.current themselves.
    val context = LocalContext.current

    // The Box lets the play icon be stacked on top of the column; the Box wraps its content, so
    // the column alone decides the section's height.
    Box(
        modifier = modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // Padding is applied before background, so the top 32dp stays unshaded and the shaded area
        // starts below it.
        Column(
            modifier = Modifier
                .padding(
                    top = 32.dp
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = SectionBackground)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Spacing above the title inside the shaded area, separate from the unshaded 32dp
            // padding above.
            Spacer(modifier = Modifier.height(32.dp))

            // With Color.Unspecified the text takes its color from the text style or the
            // surrounding content color rather than a fixed value.
            Text(
                text = stringResource(
                    id = R.string.the_tapping_solution_for_foundation
                ),
                color = Color.Unspecified,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TitleFontFamily,
                lineHeight = 24.sp
            )

            // Only the height is fixed, and Crop scales the drawable to fill its bounds, cutting
            // off any overflow rather than letting it spill out.
            Image(
                painter = painterResource(id = R.drawable.ic_info_alert),
                contentDescription = stringResource(
                    id = R.string.info_alert_icon
                ),
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        bottom = 32.dp
                    )
                    .height(30.dp),
                contentScale = ContentScale.Crop
            )

            // Aligned to Start so the row begins at the left edge despite the column's centered
            // alignment. The content padding insets the first and last tiles while scrolled tiles
            // still run to the screen edges. An empty mediaItems list leaves the row blank but
            // keeps the title, image and spacers.
            LazyRow(
                modifier = Modifier.align(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(TileSpacing),
                contentPadding = PaddingValues(start = TileHorizontalPadding, end = TileHorizontalPadding)
            ) {
                // Subcategories open a details list, any other media opens its session details
                itemsIndexed(items = mediaItems) { index, media ->
                    if (media.mediaType == MediaTypes.SUBCATEGORY.value) {
                        // The tile's size comes from the width modifier; the list index is passed
                        // as the tile's position.
                        subcategoryTile(
                            modifier = Modifier.width(TileWidth),
                            width = 0.dp,
                            label = media.mediaTitle,
                            url = media.mediaImageUrl,
                            itemCount = media.mediaSubItemsCount,
                            position = index,
                            onClick = {
                                DetailsListActivity.start(
                                    context = context,
                                    pageTitle = "tappingLibrary",
                                    mediaId = media.mediaId,
                                    scrollToBottom = false,
                                    autoOpenVideo = false
                                )
                            }
                        )
                    } else {
                        // The duration text is the formatted length in seconds inserted into a
                        // string resource format. The tile is never shown as selected here.
                        mediaTile(
                            isPremiumUser = isPremiumUser,
                            media = media,
                            title = media.mediaTitle,
                            duration = stringResource(
                                id = R.string.session_length_format,
                                DurationFormatter.formatDuration(media.mediaLengthSec)
                            ),
                            author = media.mediaAuthorName,
                            url = media.mediaImageUrl,
                            position = index,
                            isNew = media.isMediaNew,
                            isFree = media.isMediaFree,
                            isSelected = false,
                            onClick = {
                                SessionDetailsActivity.start(
                                    context = context,
                                    mediaId = media.mediaId,
                                    position = index
                                )
                            }
                        )
                    }
                }
            }

            // Bottom spacing inside the shaded area below the row.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Declared after the column, so it is drawn on top of it, centered over the section's full
        // height including the tile row. With no content description, it is skipped by
        // accessibility services.
        Icon(
            painter = painterResource(id = R.drawable.ic_play_button),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.Center),
            tint = Color.White
        )
    }
}

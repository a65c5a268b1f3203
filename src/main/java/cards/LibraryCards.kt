package cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.briroria.tappingsolution.models.tapping.TappingMedia
import app.compose.tiles.QuickTapCard as QuickTapTile
import app.compose.tiles.SubcategoryCard as SubcategoryTile

/*
 * The library row's cards under the names LibraryListItem calls (written from its calls), drawn by
 * the app's tiles (app.compose.tiles).
 */

/** A collection of the row: its title and count of sessions; [clickAction] opens it. */
@Composable
fun SubcategoryCard(modifier: Modifier, elevation: Dp, title: String, subItemsCount: Int, imageUrl: String, clickAction: () -> Unit) =
    SubcategoryTile(modifier = modifier, subcategoryTitle = title, backgroundUrl = imageUrl, numberOfSessions = subItemsCount, onClick = clickAction)

/** A quick tap or session of the row; [clickAction] opens it. */
@Composable
fun QuickTapCard(
    isLocked: Boolean, tappingMedia: TappingMedia, mediaTitle: String, mediaDescription: String, mediaAuthorName: String,
    mediaImageUrl: String, isMediaNew: Boolean, isMediaFree: Boolean, isMediaPremium: Boolean, clickAction: () -> Any?,
) = QuickTapTile(
    isNew = isMediaNew, media = tappingMedia, sessionTitle = mediaTitle, sessionLength = mediaDescription, author = mediaAuthorName,
    backgroundUrl = mediaImageUrl, isLocked = isLocked, isFree = isMediaFree, onClick = { clickAction() },
)

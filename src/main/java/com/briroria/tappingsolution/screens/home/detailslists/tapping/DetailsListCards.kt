package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.tiles.CategoryCard
import app.compose.tiles.SubcategoryCard
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import app.compose.tiles.SessionCard as SessionTile

/*
 * The cards and header the tapping lists (DetailsListScreen.kt) draw, written from their
 * calls there on the app's tiles (app.compose.tiles).
 */

/** A session of the list; a tap opens its details, or for a locked session [onLockedClick] when given. */
@Composable
fun SessionCard(
    session: Session,
    isPremium: Boolean,
    context: Context,
    modifier: Modifier = Modifier,
    listEnum: DetailsListEnum? = null,
    onLockedClick: (() -> Unit)? = null,
) {
    val isLocked = !isPremium && !session.isFree()
    SessionTile(
        modifier = modifier,
        isLocked = isLocked,
        sessionTitle = session.sessionName ?: "",
        sessionLength = "${(session.sessionLengthInSec ?: 0) / 60} min",
        author = session.sessionAuthor?.authorName ?: "",
        isNew = session.sessionIsNew == 1,
        onClick = {
            if (isLocked && onLockedClick != null) onLockedClick()
            else SessionDetailsActivity.start(context, session.sessionId, SessionDetailsActivity.DEFAULT_INDEX)
        },
    )
}

/** A series of the list, as high as the session cards ([height]). */
@Composable
fun TappingSeriesCard(series: Series, context: Context, height: Dp = 180.dp) {
    CategoryCard(
        modifier = Modifier.height(height),
        categoryTitle = series.seriesTitle ?: "",
        backgroundUrl = series.seriesImage ?: "",
        numberOfSessions = series.sessions?.size ?: 0,
        isVideo = false,
        onClick = {},
    )
}

/** A collection (subcategory) of the category; a tap opens its own list. */
@Composable
fun CollectionCard(collection: TappingSubCategory, context: Context, height: Dp) {
    SubcategoryCard(
        modifier = Modifier.height(height),
        subcategoryTitle = collection.subCategoryTitle ?: "",
        backgroundUrl = collection.subCategoryImage ?: "",
        numberOfSessions = collection.numSessions ?: 0,
        onClick = {
            val intent = Intent(context, DetailsListActivity::class.java)
            intent.putExtra("DESTINATION", DetailsListEnum.SUBCATEGORY_SESSIONS)
            intent.putExtra("SOURCE", collection.categoryTitle ?: "")
            intent.putExtra("SUBCATEGORY_STR", collection.subcategoryId ?: 0)
            context.startActivity(intent)
        },
    )
}

/** The description over a category's or subcategory's list; the other lists have none. */
@Composable
fun DetailsListHeader(destination: DetailsListEnum, category: TappingCategory?, subCategory: TappingSubCategory?, context: Context) {
    val description = when (destination) {
        DetailsListEnum.CATEGORY_SESSIONS, DetailsListEnum.CATEGORY_QUICK_TAPS -> category?.categoryDescription
        DetailsListEnum.SUBCATEGORY_SESSIONS, DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> subCategory?.subCategoryDescription
        else -> null
    }
    if (!description.isNullOrEmpty()) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) { Text(description) }
    }
}

/** The upgrade offer for [feature]: always the free-trial screen; [hasUsedFreeTrial] does not pick the post-trial one here. */
fun openUpgradeScreen(context: Context, feature: TriggeringFeature, hasUsedFreeTrial: Boolean) {
    val intent = Intent(context, TriggeredFreeTrialUpgradeActivity::class.java)
    intent.putExtra("coming_from", "FROM_DETAILS_LIST")
    intent.putExtra("triggering_view_source", feature)
    context.startActivity(intent)
}

/*
 * Lays out the Quick Taps screen: a titled header with a featured section, a horizontal row of
 * quick-tap tiles, then a two-row grid of categories. Each tile gets its own QuickTapClickAction
 * built from the same isPremium, context and showPaywall, so tapping a locked tile flips the
 * caller's paywall flag. Category taps are not handled here; they are forwarded to the caller
 * through onCategoryClick.
 */
package com.briroria.tappingsolution.screens.home.quicktaps

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.composables.AppComposables
import app.compose.tiles.CategoryCard
import app.compose.tiles.MediaItem
import app.theme.AppColors
import app.theme.AppTheme
import theme.LocalSwitchableColors
import kotlin.Unit
import java.util.ArrayList

@Composable
internal fun QuickTapsListItem(
    categories: List<TappingMedia>,
    quickTaps: List<TappingMedia>,
    title: String,
    onCategoryClick: (TappingMedia) -> Unit,
    context: Context,
    isPremium: Boolean,
    showPaywall: MutableState<Boolean>,
) {
    // Only the two titles sit inside this Column; the row, the second title and the grid are
    // emitted after it, straight into the caller's layout.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppComposables.ScreenTitle(
            titleScreen = title,
            iconResId = R.drawable.ic_quick_taps
        )

        AppComposables.SectionTitle(
            text = stringResource(R.string.featured),
            iconResId = R.drawable.ic_featured,
            iconTint = if (LocalSwitchableColors.current.isDark) {
                Color.Unspecified
            } else {
                AppColors.disabledText
            },
            showSeeAll = true,
            onClick = remember(context) { QuickTapsFeaturedAction(context, 1) as () -> Unit }
        )
    }

    LazyRow(
        contentPadding = PaddingValues(
            start = AppTheme.spacingMedium.dp,
            end = AppTheme.spacingMedium.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(
            AppTheme.spacingSmall.dp
        ),
    ) {
        // No key is given, so tiles are tracked by position; each recomposition builds fresh click
        // actions that capture the current isPremium.
        items(quickTaps) { media ->
            MediaItem(
                modifier = Modifier, tappingMedia = media, isNew = media.isMediaNew,
                onClick = QuickTapClickAction(
                    media = media,
                    isPremium = isPremium,
                    context = context,
                    showPaywall = showPaywall
                )
            )
        }
    }

    AppComposables.SectionTitle(
        text = stringResource(R.string.quick_taps_by_category),
    )

    AppComposables.ItemGrid(
        items = ArrayList(categories),
        modifier = Modifier
            .padding(
                start = AppTheme.spacingMedium.dp,
                end = AppTheme.spacingMedium.dp,
                bottom = AppTheme.spacingMedium.dp
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        rows = 2,
        cornerRadius = AppTheme.spacingSmall.dp,
        itemContent = { category ->
            CategoryCard(Modifier, category.mediaTitle, category.mediaImageUrl, category.mediaSubItemsCount, true) { onCategoryClick(category) }
        },
    )
}

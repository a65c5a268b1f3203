/*
 * Builds a Compose screen that lists tapping content for one DetailsListEnum destination, together
 * with the row and grid sections that make up its body. DetailsListScreen loads data through
 * handleQuickTap from ScreenScaffold's onResume callback. The view model's status flow then
 * chooses between a loading indicator, the content list, or a retry placeholder whose retry runs
 * the same loader. Content is read from DetailsListViewModel flows collected as state, so each
 * emission recomposes the screen. The private get* helpers map a destination and a category or
 * subcategory object to title, description, icon and deep-link values, and return an empty string
 * or null for destinations they do not handle.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.tapping.isExploreDisplayable
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.carddecks.CardDeckModules
import com.briroria.tappingsolution.screens.composables.ErrorOrLoadingPlaceholder
import com.briroria.tappingsolution.screens.composables.ItemTitleText
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.composables.ScreenScaffold
import com.briroria.tappingsolution.screens.composables.VerticalGrid
import com.briroria.tappingsolution.screens.composables.listVerticalArrangement
import com.briroria.tappingsolution.screens.home.details_lists.dashboard.SeriesViewModel
import com.briroria.tappingsolution.screens.upgrade.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.UpgradeActivity
import extensions.toTriggeringFeature
import sheets.UpgradeBottomSheet
import theme.horizontalPadding
import theme.itemSpacing
import theme.textSecondary

/**
 * source becomes the source component in screen tracking. itemId is used as the category or
 * subcategory id only by the four category and subcategory destinations and is ignored by
 * RECOMMENDED, POPULAR and FEATURED_QUICK_TAPS.
 */
@Composable
fun DetailsListScreen(
    source: String,
    destination: DetailsListEnum,
    itemId: Int,
    detailsViewModel: DetailsListViewModel,
    modifier: Modifier = Modifier,
    seriesViewModel: SeriesViewModel = viewModel(factory = SeriesViewModel.factory)
) {
    // Captured once here so the upgrade callbacks and child composables share the same context for
    // starting activities.
    val context = LocalContext.current
    // Set to true only by the callback passed into DetailsListItemContent and reset by the sheet's
    // onDismiss, so the sheet stays up until it is dismissed.
    var isModalShown by remember { mutableStateOf(false) }
    // Read once on first composition and kept by remember with no key, so a later change to the
    // view model's premium state does not reach this value while the composition lives.
    val isPremium by remember { mutableStateOf(detailsViewModel.isPremium()) }

    // Each collectAsState below subscribes for as long as this composable is composed, and any
    // emission triggers recomposition of the parts that read it.
    val status by detailsViewModel.status.collectAsState()
    val selectedItem by detailsViewModel.selectedItem.collectAsState()
    val headerText by detailsViewModel.headerText.collectAsState()
    val sessions by detailsViewModel.sessions.collectAsState()
    val quickTaps by detailsViewModel.quickTaps.collectAsState()
    val cardDecks by detailsViewModel.cardDecks.collectAsState()
    val subCategories by detailsViewModel.subCategories.collectAsState()
    val series by detailsViewModel.series.collectAsState()
    val featuredQuickTaps by detailsViewModel.featuredQuickTaps.collectAsState()
    val triggeredFreeTrialEligible by detailsViewModel.triggeredFreeTrialEligible.collectAsState()

    // Wrapping handleQuickTap lets the resume hook and the error retry run exactly the same
    // per-destination fetch and tracking.
    val loadData = {
        handleQuickTap(destination, detailsViewModel, source, itemId)
    }

    // Keyed on Unit, so this runs once per entry into composition, while loadData can run on every
    // resume.
    LaunchedEffect(Unit) {
        detailsViewModel.checkFreeTrialEligible()
    }
    // Only the onResume hook is passed, so returning to the screen refetches the list and repeats
    // the tracking calls.
    ScreenScaffold(
        onResume = { loadData() }
    )

    // Composed before the status branch, so the sheet can appear no matter which status is
    // currently shown.
    if (isModalShown) {
        // Computed only while the sheet is shown and used only by the free-trial path below.
        val feature = destination.toTriggeringFeature()
        UpgradeBottomSheet(
            onDismiss = { isModalShown = false },
            onUpgrade = {
                if (triggeredFreeTrialEligible) {
                    TriggeredFreeTrialUpgradeActivity.start(
                        context = context,
                        source = "from_quick_taps",
                        feature = feature
                    )
                } else {
                    UpgradeActivity.start(
                        context = context,
                        source = "from_quick_taps"
                    )
                }
            },
            showLimitedUseText = !triggeredFreeTrialEligible
        )
    }

    // IDLE renders nothing, so the screen stays blank until the view model moves to another
    // status.
    when (status) {
        Status.LOADING -> {
            LoadingIndicator()
        }

        Status.SUCCESS -> {
            // Featured quick taps, recommended and popular stack their items at the top with no
            // added spacing. Every other destination uses the shared listVerticalArrangement.
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = if (destination != DetailsListEnum.FEATURED_QUICK_TAPS &&
                    destination != DetailsListEnum.RECOMMENDED &&
                    destination != DetailsListEnum.POPULAR
                ) {
                    listVerticalArrangement
                } else {
                    Arrangement.Top
                }
            ) {
                // Header item that receives the selected item and the header text collected above.
                item {
                    QuickTapItemContent(destination, detailsViewModel, context, selectedItem, headerText)
                }
                // Main body item. The lambda argument is the only path that opens the upgrade
                // sheet from this screen.
                item {
                    DetailsListItemContent(
                        destination,
                        seriesViewModel,
                        cardDecks,
                        context,
                        isPremium,
                        { isModalShown = true },
                        quickTaps,
                        subCategories,
                        sessions,
                        featuredQuickTaps,
                        series
                    )
                }

                // The explore section is only shown for categories and subcategories that allow it
                val isExploreShown = when (destination) {
                    // The safe cast yields null when selectedItem is missing or of another type,
                    // and that null is passed straight to the nullable isExploreDisplayable
                    // extension.
                    DetailsListEnum.CATEGORY_SESSIONS, DetailsListEnum.CATEGORY_QUICK_TAPS ->
                        (selectedItem as? TappingCategory).isExploreDisplayable()
                    DetailsListEnum.SUBCATEGORY_SESSIONS, DetailsListEnum.SUBCATEGORY_QUICK_TAPS ->
                        (selectedItem as? TappingSubCategory).isExploreDisplayable()
                    else -> false
                }

                // An empty item is added otherwise, so the list always has exactly three items
                // whichever branch is taken.
                if (isExploreShown) {
                    item {
                        DetailsListSearchItem(context, destination, selectedItem)
                    }
                } else {
                    item { }
                }
            }
        }

        // Retry calls loadData, which re-issues the destination's fetches and tracking just as a
        // resume would.
        Status.ERROR -> {
            ErrorOrLoadingPlaceholder(
                modifier = modifier.fillMaxSize(),
                onRetry = { loadData() }
            )
        }

        Status.IDLE -> {
            // no-op
        }
    }
}

/**
 * Renders card decks first, then a subcategory row, then a two-column session grid. The row is
 * hidden for SUBCATEGORY_QUICK_TAPS or when category is empty. Items are untyped (List<*>) and are
 * handed to the child cards unchanged. showSearch is wired as the grid items' onLockedClick.
 */
@Composable
fun QuickTapCategorySubcategorySessions(
    detailsListEnum: DetailsListEnum = DetailsListEnum.CATEGORY_SESSIONS,
    category: List<*> = emptyList<String>(),
    tappingSessions: List<*> = emptyList<String>(),
    cardDecks: List<*>,
    isSessionsVisible: Boolean,
    showSearch: () -> Unit = {}
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Starts at 180.dp and is overwritten whenever any grid item reports its measured height. The
    // subcategory cards read it, so the row follows the most recently measured session height and
    // recomposes when it changes.
    var subcategoryRowHeight by remember { mutableStateOf(180.dp) }
    Column(
        modifier = Modifier.padding(vertical = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Render card decks
        CardDeckModules(cardDecks, context)

        // AnimatedVisibility animates the row in and out when the destination or the category list
        // changes, instead of removing it abruptly.
        AnimatedVisibility(
            visible = detailsListEnum != DetailsListEnum.SUBCATEGORY_QUICK_TAPS && category.isNotEmpty()
        ) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                modifier = Modifier.wrapContentHeight()
            ) {
                // The index is ignored, and toList copies the untyped list before it is handed to
                // the lazy row.
                itemsIndexed(category.toList()) { _, item ->
                    SubCategoryCard(item, context, subcategoryRowHeight)
                }
            }
        }

        Column {
            // The title appears only when sessions exist. The count is the raw list size in
            // parentheses, for example "(4)" for four sessions.
            AnimatedVisibility(visible = tappingSessions.isNotEmpty()) {
                ItemTitleText(
                    title = stringResource(2132018040),
                    countText = "(${tappingSessions.size})",
                    countColor = MaterialTheme.colors.textSecondary,
                    showCount = true
                )
            }
            // The grid is composed even when tappingSessions is empty. It receives a fresh
            // ArrayList copy and lays items out two per row, so five sessions give three rows with
            // the last row half filled.
            VerticalGrid(
                items = ArrayList(tappingSessions),
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                columns = 2,
                spacing = itemSpacing
            ) { item ->
                SessionGridItem(
                    item = item,
                    density = density,
                    detailsListEnum = detailsListEnum,
                    isVisible = isSessionsVisible,
                    context = context,
                    onLockedClick = showSearch,
                    onHeightMeasured = { subcategoryRowHeight = it }
                )
            }
        }
    }
}

/**
 * Stacks up to four sections in order: a series row (skipped for SUBCATEGORY_SESSIONS or when
 * there are no sessions), card decks, a row built from categoryId, and a two-column grid built
 * from categoryList. Each list section is omitted when its list is empty.
 */
@Composable
fun CategorySubCategorySessions(
    seriesViewModel: SeriesViewModel = viewModel(factory = SeriesViewModel.factory),
    detailsListEnum: DetailsListEnum = DetailsListEnum.CATEGORY_SESSIONS,
    tappingSessions: List<*> = emptyList<String>(),
    categoryId: List<*> = emptyList<String>(),
    categoryList: List<*> = emptyList<String>(),
    isVisible: Boolean,
    cardDecks: List<*>
) {
    Column(
        modifier = Modifier.padding(vertical = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        val density = LocalDensity.current
        // Same 180.dp starting height as the quick-tap variant. The grid below updates it, and the
        // cards in the categoryId row read it.
        var subcategoryRowHeight by remember { mutableStateOf(180.dp) }

        // The series row uses SeriesCard with the shared seriesViewModel, and its header shows the
        // session count.
        if (detailsListEnum != DetailsListEnum.SUBCATEGORY_SESSIONS && tappingSessions.isNotEmpty()) {
            Column {
                ItemTitleText(
                    title = stringResource(2132018145),
                    icon = 2131231509,
                    countText = "(${tappingSessions.size})",
                    countColor = MaterialTheme.colors.textSecondary,
                    showCount = true
                )
                LazyRow(
                    contentPadding = PaddingValues(horizontal = horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing)
                ) {
                    itemsIndexed(tappingSessions.toList()) { _, item ->
                        SeriesCard(item, seriesViewModel, context, detailsListEnum)
                    }
                }
            }
        }

        // Render card decks
        CardDeckModules(cardDecks, context)

        // Items in categoryId are rendered as SubCategoryCard entries. clipToBounds keeps card
        // drawing inside the row's bounds as the measured height changes.
        if (categoryId.isNotEmpty()) {
            Column {
                ItemTitleText(
                    title = stringResource(2132017285),
                    countText = "(${categoryId.size})",
                    countColor = MaterialTheme.colors.textSecondary,
                    showCount = true
                )
                LazyRow(
                    modifier = Modifier
                        .clipToBounds()
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentPadding = PaddingValues(horizontal = horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing)
                ) {
                    itemsIndexed(categoryId.toList()) { _, item ->
                        SubCategoryCard(item, context, subcategoryRowHeight)
                    }
                }
            }
        }

        // Session heights reported by this grid feed subcategoryRowHeight, so the row above can
        // recompose with a new height after the grid measures.
        if (categoryList.isNotEmpty()) {
            Column {
                ItemTitleText(
                    title = stringResource(2132018040),
                    countText = "(${categoryList.size})",
                    countColor = MaterialTheme.colors.textSecondary,
                    showCount = true
                )
                VerticalGrid(
                    items = ArrayList(categoryList),
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    columns = 2,
                    spacing = itemSpacing
                ) { item ->
                    SessionGridItem(
                        item = item,
                        density = density,
                        isVisible = isVisible,
                        context = context,
                        onHeightMeasured = { subcategoryRowHeight = it }
                    )
                }
            }
        }
    }
}

/**
 * For the quick-tap destinations, the category or subcategory title is joined to the localized
 * quick-taps string with a space. If the cast fails, the result starts with that space and the
 * title part is empty. A null destination, or any destination not listed, gives "".
 */
private fun getTitleText(
    detailsListEnum: DetailsListEnum?,
    context: Context,
    category: Any?
): String = when (detailsListEnum) {
    DetailsListEnum.RECOMMENDED -> context.getString(R.string.recommended_tapping_sessions)
    DetailsListEnum.POPULAR -> context.getString(R.string.popular_tapping_sessions)
    DetailsListEnum.FEATURED_QUICK_TAPS -> {
        "${context.getString(R.string.featured)} ${context.getString(R.string.quick_taps)}"
    }
    DetailsListEnum.CATEGORY_QUICK_TAPS -> {
        "${(category as? TappingCategory)?.categoryTitle ?: ""} ${context.getString(R.string.quick_taps)}"
    }
    DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> {
        "${(category as? TappingSubCategory)?.subCategoryTitle ?: ""} ${context.getString(R.string.quick_taps)}"
    }
    DetailsListEnum.CATEGORY_SESSIONS -> {
        (category as? TappingCategory)?.categoryTitle ?: ""
    }
    DetailsListEnum.SUBCATEGORY_SESSIONS -> {
        (category as? TappingSubCategory)?.subCategoryTitle ?: ""
    }
    else -> {
        ""
    }
}

/**
 * RECOMMENDED has no branch and falls to the empty string. Only FEATURED_QUICK_TAPS uses
 * headerText, with null turned into "".
 */
private fun getDescriptionText(
    detailsListEnum: DetailsListEnum,
    context: Context,
    category: Any?,
    headerText: String?
): String = when (detailsListEnum) {
    DetailsListEnum.POPULAR -> context.getString(R.string.popular_sessions_description)
    DetailsListEnum.FEATURED_QUICK_TAPS -> headerText.orEmpty()
    DetailsListEnum.CATEGORY_QUICK_TAPS, DetailsListEnum.CATEGORY_SESSIONS -> { (category as? TappingCategory)?.categoryDescription ?: "" }
    DetailsListEnum.SUBCATEGORY_QUICK_TAPS, DetailsListEnum.SUBCATEGORY_SESSIONS -> { (category as? TappingSubCategory)?.subCategoryDescription.orEmpty() }
    else -> ""
}

/**
 * Returns an icon only for featured and category quick taps. Callers get null for every other
 * destination.
 */
private fun getIconResource(detailsListEnum: DetailsListEnum): Int? = when (detailsListEnum) {
    DetailsListEnum.FEATURED_QUICK_TAPS -> R.drawable.ic_featured
    DetailsListEnum.CATEGORY_QUICK_TAPS -> R.drawable.ic_explore
    else -> null
}

/**
 * Each category-type destination reads the image from the matching model type. Null comes back for
 * other destinations, a null destination, or an object of the wrong type.
 */
private fun getDeepLinkImage(
    detailsListEnum: DetailsListEnum?,
    category: Any?
): String? = when (detailsListEnum) {
    DetailsListEnum.CATEGORY_QUICK_TAPS -> { (category as? TappingCategory)?.deepLinkImage }
    DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> { (category as? TappingSubCategory)?.deepLinkImage }
    DetailsListEnum.CATEGORY_SESSIONS -> { (category as? TappingCategory)?.deepLinkImage }
    DetailsListEnum.SUBCATEGORY_SESSIONS -> { (category as? TappingSubCategory)?.deepLinkImage }
    else -> null
}

/**
 * Same destination-to-type mapping as getDeepLinkImage, but it reads the Android deep link
 * instead.
 */
private fun getDeepLinkAndroid(
    detailsListEnum: DetailsListEnum?,
    category: Any?
): String? = when (detailsListEnum) {
    DetailsListEnum.CATEGORY_QUICK_TAPS -> { (category as? TappingCategory)?.deepLinkAndroid }
    DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> { (category as? TappingSubCategory)?.deepLinkAndroid }
    DetailsListEnum.CATEGORY_SESSIONS ->{ (category as? TappingCategory)?.deepLinkAndroid }
    DetailsListEnum.SUBCATEGORY_SESSIONS -> { (category as? TappingSubCategory)?.deepLinkAndroid }
    else -> null
}

/**
 * Starts the fetches for one destination without waiting on their results. The list destinations
 * track the screen at once with an empty item name. The category destinations track only inside
 * the success callback, using the loaded title, so no tracking happens if the lookup fails.
 */
private fun handleQuickTap(
    detailsListEnum: DetailsListEnum,
    detailsListViewModel: DetailsListViewModel,
    componentName: String,
    itemId: Int
) {
    when (detailsListEnum) {
        DetailsListEnum.RECOMMENDED -> {
            detailsListViewModel.fetchRecommendedSessions()
            detailsListViewModel.trackScreenView(sourceComponent = componentName, nextComponent = detailsListEnum, itemName = "")
        }
        DetailsListEnum.POPULAR -> {
            detailsListViewModel.fetchPopularSessions()
            detailsListViewModel.trackScreenView(sourceComponent = componentName, nextComponent = detailsListEnum, itemName = "")
        }
        // The header text and the featured list are requested as two separate calls, so each can
        // complete independently.
        DetailsListEnum.FEATURED_QUICK_TAPS -> {
            detailsListViewModel.fetchQuickTapsHeaderText()
            detailsListViewModel.fetchFeaturedQuickTaps()
            detailsListViewModel.trackScreenView(sourceComponent = componentName, nextComponent = detailsListEnum, itemName = "")
        }

        // Three requests go out back to back with the same itemId. Tracking runs only when the
        // quick-tap category lookup succeeds, and the session category lookup's callback does
        // nothing.
        DetailsListEnum.CATEGORY_QUICK_TAPS -> {
            detailsListViewModel.getQuickTapCategoryById(
                itemId,
                onSuccessCallback = { category ->
                    detailsListViewModel.trackScreenView(componentName, detailsListEnum, category.categoryTitle)
                })
            detailsListViewModel.fetchQuickTapsForCategory(categoryId = itemId)
            detailsListViewModel.getSessionCategoryById(categoryId = itemId, onSuccessCallback = { })
        }
        // Mirrors the category case for subcategories. The subcategory title goes to tracking once
        // the quick-tap subcategory loads.
        DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> {
            detailsListViewModel.getQuickTapSubCategoryById(
                quickTapCategoryId = itemId,
                onSuccessCallback = { subCategory ->
                    detailsListViewModel.trackScreenView(componentName, detailsListEnum, subCategory.subCategoryTitle)
                })
            detailsListViewModel.fetchQuickTapsForSubCategory(subCategoryId = itemId)
            detailsListViewModel.getSessionCategoryById(categoryId = itemId, onSuccessCallback = { })
        }
        // Session destinations make a single lookup that both loads the item and, on success,
        // tracks it by its title.
        DetailsListEnum.CATEGORY_SESSIONS -> {
            detailsListViewModel.getSessionCategoryById(itemId, onSuccessCallback = { c ->
                detailsListViewModel.trackScreenView(sourceComponent = componentName, nextComponent = detailsListEnum, itemName = c.categoryTitle)
            })
        }
        DetailsListEnum.SUBCATEGORY_SESSIONS -> {
            detailsListViewModel.getSessionSubcategoryById(itemId, onSuccessCallback = { c ->
                detailsListViewModel.trackScreenView(sourceComponent = componentName, nextComponent = detailsListEnum, itemName = c.subCategoryTitle)
            })
        }
        else -> {}
    }
}

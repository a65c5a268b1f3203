/*
 * Renders the details list for a tapping category, subcategory or featured list from state held in
 * a DetailsListViewModel. DetailsListScreen collects the view model's flows, reloads through
 * loadDetails on resume and on retry, and chooses the loading, error or content view from the
 * status. On success it picks DetailsCardDeckList for the featured, recommended and popular
 * destinations and DetailsListContent for the rest. In both, each session card reports its
 * measured height into shared state, and the cards in the horizontal row above are sized from that
 * value. deepLinkFor maps a list type and an item to that item's Android deep link.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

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
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.f_2
import androidx.lifecycle.viewmodel.compose.viewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel as DashboardDetailsViewModel
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory as TappingCollection
import com.briroria.tappingsolution.models.series.Series as TappingSeries
import com.briroria.tappingsolution.models.meditations.session.Session as TappingSession
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.carddecks.CardDecksSection
import com.briroria.tappingsolution.screens.composables.BottomFooterArrangement
import com.briroria.tappingsolution.screens.composables.ErrorView
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.composables.OnLifecycleEvent
import com.briroria.tappingsolution.screens.composables.SectionContent
import com.briroria.tappingsolution.screens.composables.SectionHeader
import theme.Dimens
import theme.LocalSwitchableColors as LocalAppColors
import dialogs.UpgradeDialog

/**
 * Stacks tapping series, card decks, collections and single sessions in that order, and skips any
 * section whose list is empty. The card decks section is composed every time, whatever its list
 * holds. onCardDeckClick defaults to a no-op and is only handed on to CardDecksSection.
 */
@Composable
fun DetailsListContent(
    viewModel: DashboardDetailsViewModel? = viewModel(),
    listEnum: DetailsListEnum? = DetailsListEnum.CATEGORY_SESSIONS,
    tappingSeries: List<TappingSeries>,
    collections: List<TappingCollection>,
    singleSessions: List<TappingSession>,
    isPremium: Boolean,
    cardDecks: List<CardDeck>,
    onCardDeckClick: (CardDeck, Int) -> Unit = { _, _ -> },
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        val density = LocalDensity.current
        // Height of the session cards, measured in the grid and reused by the collection row
        val cardHeight = remember { mutableStateOf(180.dp) }

        // Series are left out for SUBCATEGORY_SESSIONS, so a subcategory page shows only its card
        // decks, collections and sessions.
        if (listEnum != DetailsListEnum.SUBCATEGORY_SESSIONS && tappingSeries.isNotEmpty()) {
            Column {
                SectionHeader(
                    title = stringResource(R.string.tapping_series),
                    icon = R.drawable.series_icon,
                    subtitle = "(${tappingSeries.size})",
                    subtitleColor = LocalAppColors.current.secondaryText,
                    showSubtitle = true
                )
                LazyRow(
                    contentPadding = PaddingValues(horizontal = Dimens.horizontalPadding.dp),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
                ) {
                    items(tappingSeries) { series ->
                        TappingSeriesCard(series = series, context = context)
                    }
                }
            }
        }

        CardDecksSection(cardDecks, context, onCardDeckClick)

        if (collections.isNotEmpty()) {
            Column {
                SectionHeader(
                    title = stringResource(R.string.collections),
                    subtitle = "(${collections.size})",
                    subtitleColor = LocalAppColors.current.secondaryText,
                    showSubtitle = true
                )
                LazyRow(
                    modifier = Modifier
                        .clipToBounds()
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentPadding = PaddingValues(horizontal = Dimens.horizontalPadding.dp),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
                ) {
                    // Collection cards read cardHeight, so they recompose whenever a session card
                    // below reports a new height. Until a session card is measured they use the
                    // 180.dp default.
                    items(collections) { collection ->
                        CollectionCard(collection = collection, context = context, height = cardHeight.value)
                    }
                }
            }
        }

        if (singleSessions.isNotEmpty()) {
            Column {
                SectionHeader(
                    title = stringResource(R.string.single_sessions),
                    subtitle = "(${singleSessions.size})",
                    subtitleColor = LocalAppColors.current.secondaryText,
                    showSubtitle = true
                )
                // SectionContent gets a new ArrayList copy of the sessions, the value 2 and the
                // item spacing.
                SectionContent(
                    ArrayList(singleSessions),
                    Modifier
                        .padding(horizontal = Dimens.horizontalPadding.dp)
                        .fillMaxWidth(),
                    2,
                    Dimens.itemSpacing
                ) { session ->
                    SessionCard(
                        session = session,
                        isPremium = isPremium,
                        context = context,
                        modifier = Modifier.onGloballyPositioned {
                            // The last card to be positioned sets the shared height. Pixels are
                            // turned into dp with the current density, so a 300 px card at density
                            // 2.0 stores 150.dp.
                            cardHeight.value = with(density) { it.size.height.toDp() }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The screen owns the upgrade dialog flag, and status.value decides whether the list, an error
 * view, a spinner or nothing is shown.
 */
@Composable
fun DetailsListScreen(
    source: String,
    destination: DetailsListEnum,
    categoryId: Int,
    detailsViewModel: DetailsListViewModel,
    modifier: Modifier,
    homeViewModel: DashboardDetailsViewModel? = viewModel()
) {
    val context = LocalContext.current
    var showUpgradeDialog by remember { mutableStateOf(false) }
    // The premium flag is read from userManager once, on the first composition. Later changes to
    // the user's premium state are not seen while this composable stays composed.
    val isPremium = remember { mutableStateOf(detailsViewModel.userManager.isPremiumUser()) }
    val status = detailsViewModel.status.collectAsState()
    val tappingCategory = detailsViewModel.tappingCategory.collectAsState()
    val tappingSubCategory = detailsViewModel.tappingSubCategory.collectAsState()
    val tappingSeries = detailsViewModel.tappingSeries.collectAsState()
    val collections = detailsViewModel.collections.collectAsState()
    val sessions = detailsViewModel.sessions.collectAsState()
    val cardDecks = detailsViewModel.cardDecks.collectAsState()
    val quickTaps = detailsViewModel.quickTaps.collectAsState()
    val freeTrialDays = detailsViewModel.freeTrialDays.collectAsState()
    val featuredSeries = detailsViewModel.featuredSeries.collectAsState()
    val hasUsedFreeTrial = detailsViewModel.hasUsedFreeTrial.collectAsState()

    // The lambda captures categoryId, destination and source, so resume and retry both request the
    // same details.
    val loadDetails = { detailsViewModel.loadDetails(categoryId, destination, source) }

    // Keyed on Unit, this runs once when the screen enters composition and clears any earlier
    // error before the first load.
    LaunchedEffect(Unit) {
        detailsViewModel.resetError()
    }

    // Each resume calls loadDetails again, so the data is refetched whenever the user comes back
    // to this screen.
    OnLifecycleEvent(onResume = { loadDetails() })

    if (showUpgradeDialog) {
        // The result is passed as the feature argument to openUpgradeScreen below.
        val feature = f_2.H(destination)
        UpgradeDialog(
            freeTrialDays.value,
            { showUpgradeDialog = false },
            {
                // The dialog is closed before the upgrade screen opens, so it is not shown again
                // when the user returns.
                showUpgradeDialog = false
                openUpgradeScreen(context, feature, hasUsedFreeTrial.value)
            },
            !hasUsedFreeTrial.value
        )
    }

    // IDLE composes nothing, so the screen stays blank until the view model reports LOADING,
    // SUCCESS or ERROR.
    when (status.value) {
        Status.SUCCESS -> {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = if (destination != DetailsListEnum.FEATURED_QUICK_TAPS &&
                    destination != DetailsListEnum.RECOMMENDED &&
                    destination != DetailsListEnum.POPULAR
                ) {
                    BottomFooterArrangement
                } else {
                    Arrangement.Top
                }
            ) {
                // The header and the body are two single items of the LazyColumn, so the whole
                // body scrolls as one block, and its horizontal rows scroll inside it.
                item {
                    DetailsListHeader(destination, tappingCategory.value, tappingSubCategory.value, context)
                }
                item {
                    when (destination) {
                        // These destinations show the featured series and quick taps and not the
                        // category's own lists. Tapping a locked session sets the flag that opens
                        // the upgrade dialog.
                        DetailsListEnum.FEATURED_QUICK_TAPS,
                        DetailsListEnum.RECOMMENDED,
                        DetailsListEnum.POPULAR -> DetailsCardDeckList(
                            listEnum = destination,
                            tappingSeries = featuredSeries.value,
                            sessions = quickTaps.value,
                            cardDecks = cardDecks.value,
                            isPremium = isPremium.value,
                            onLockedSessionClick = { showUpgradeDialog = true }
                        )

                        else -> DetailsListContent(
                            viewModel = homeViewModel,
                            listEnum = destination,
                            tappingSeries = tappingSeries.value,
                            collections = collections.value,
                            singleSessions = sessions.value,
                            isPremium = isPremium.value,
                            cardDecks = cardDecks.value
                        )
                    }
                }
            }
        }

        // Retry reruns the same loadDetails call that resume uses.
        Status.ERROR -> ErrorView(
            modifier = modifier.fillMaxSize(),
            onRetry = { loadDetails() }
        )

        Status.LOADING -> LoadingIndicator()

        Status.IDLE -> Unit
    }
}

/**
 * Lays out card decks first, then featured series, then sessions. It is used for the featured,
 * recommended and popular destinations. Locked session taps go to onLockedSessionClick, and card
 * deck taps go to onCardDeckClick, which defaults to a no-op.
 */
@Composable
fun DetailsCardDeckList(
    listEnum: DetailsListEnum? = DetailsListEnum.CATEGORY_SESSIONS,
    tappingSeries: List<TappingSeries>,
    sessions: List<TappingSession>,
    cardDecks: List<CardDeck>,
    isPremium: Boolean,
    onLockedSessionClick: () -> Unit = {},
    onCardDeckClick: (CardDeck, Int) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Height of the session cards, measured in the grid and reused by the series row
    val cardHeight = remember { mutableStateOf(180.dp) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CardDecksSection(cardDecks, context, onCardDeckClick)

        // The series section animates in and out as the list changes. It stays hidden for
        // SUBCATEGORY_QUICK_TAPS or when there are no series.
        AnimatedVisibility(
            visible = listEnum != DetailsListEnum.SUBCATEGORY_QUICK_TAPS && tappingSeries.isNotEmpty()
        ) {
            Column {
                SectionHeader(
                    title = stringResource(R.string.tapping_series),
                    icon = R.drawable.series_icon,
                    subtitle = "(${tappingSeries.size})",
                    subtitleColor = LocalAppColors.current.secondaryText,
                    showSubtitle = true
                )
                LazyRow(
                    contentPadding = PaddingValues(horizontal = Dimens.horizontalPadding.dp),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
                ) {
                    // The series cards here take the measured session card height, unlike in
                    // DetailsListContent, where only the collection cards do.
                    items(tappingSeries) { series ->
                        TappingSeriesCard(series = series, context = context, height = cardHeight.value)
                    }
                }
            }
        }

        Column {
            // Only the header is animated. SectionContent below is composed even when sessions is
            // empty.
            AnimatedVisibility(visible = sessions.isNotEmpty()) {
                SectionHeader(
                    title = stringResource(R.string.single_sessions),
                    subtitle = "(${sessions.size})",
                    subtitleColor = LocalAppColors.current.secondaryText,
                    showSubtitle = true
                )
            }
            SectionContent(
                ArrayList(sessions),
                Modifier
                    .padding(horizontal = Dimens.horizontalPadding.dp)
                    .fillMaxWidth(),
                2,
                Dimens.itemSpacing
            ) { session ->
                SessionCard(
                    session = session,
                    listEnum = listEnum,
                    isPremium = isPremium,
                    context = context,
                    onLockedClick = onLockedSessionClick,
                    modifier = Modifier.onGloballyPositioned {
                        cardHeight.value = with(density) { it.size.height.toDp() }
                    }
                )
            }
        }
    }
}

/**
 * Returns null when the list type is not one of the four category or subcategory types, when item
 * is null, or when item is not of the expected class. For example, CATEGORY_SESSIONS with a
 * TappingSubCategory item gives null, because the safe cast fails.
 */
fun deepLinkFor(
    listEnum: DetailsListEnum?,
    item: Any?
): String? =
    when (listEnum) {
        DetailsListEnum.CATEGORY_SESSIONS,
        DetailsListEnum.CATEGORY_QUICK_TAPS -> (item as? TappingCategory)?.deepLinkAndroid

        // For the subcategory list types, the item must be a TappingSubCategory to yield its
        // deepLinkAndroid.
        DetailsListEnum.SUBCATEGORY_SESSIONS,
        DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> (item as? TappingSubCategory)?.deepLinkAndroid

        else -> null
    }

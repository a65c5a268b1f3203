/*
 * Composables that draw the search screen: a top bar with a text field, and a result area that
 * changes with the SearchBaseMarker state. The top bar keeps a local TextFieldValue for the field
 * and keeps it in step with the view model's search term. User actions go back to
 * SearchScreenViewModel through callbacks: text and focus changes, search submit, result and
 * suggestion clicks, and sharing. SearchResults chooses what to show: a loading indicator, an
 * error or no-results message with a feedback button, grouped result sections, or the idle view of
 * top, recent and suggested searches. Each result row passes its SearchModel and its list index to
 * the click callback, and SearchModelItem picks the author or meditation row from the model's
 * subtype.
 */
package com.briroria.tappingsolution.screens.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType
import com.briroria.tappingsolution.models.meditations.search.MeditationSearchSection
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.models.meditations.search.domain.SearchResultModel
import com.briroria.tappingsolution.screens.composables.AuthorItem
import com.briroria.tappingsolution.screens.composables.Loading
import com.briroria.tappingsolution.screens.composables.MeditationItem
import com.briroria.tappingsolution.screens.composables.MeditationItemWithSubtext
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseIdle
import com.briroria.tappingsolution.usecases.UseCaseLoading
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.utils.orZero
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.SurfaceColors
import java.net.URLEncoder

/**
 * Shows the top-searches list and two headings. Only the list depends on isSearching; the two
 * headings are shown in both states, and only their spacing changes.
 */
@Composable
fun TopSearchesContent(
    searchViewModel: SearchScreenViewModel,
    isSearching: Boolean,
    topSearches: List<SearchModel>,
    screenViewSource: ScreenViewSource = ScreenViewSource.SEARCH
) {

    // The list leaves while a search is running and comes back when it ends. Enter and exit join a
    // fade with a vertical expand or shrink, so the headings below slide into place instead of
    // jumping.
    AnimatedVisibility(
        visible = !isSearching,
        modifier = Modifier.padding(top = 16.dp),
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
        content = {
            TopSearchesList(
                topSearches = topSearches,
                searchViewModel = searchViewModel
            )
        }
    )
    // The heading's top padding replaces the space of the hidden list. While searching the list is
    // gone, so the heading gets 32dp. When the list is visible, the heading gets 16dp below the
    // list, and the list itself already has 16dp of top padding.
    val extraPadding = if (isSearching) {
        32.dp
    } else {
        16.dp
    }
    Text(
        text = stringResource(id = R.string.what_can_we_help_with_today),
        modifier = Modifier.padding(
            start = AppTheme.spacingMedium,
            top = extraPadding,
            end = AppTheme.spacingMedium
        ),
        color = AppTheme.colors.primary,
        style = AppTypography.headlineSmallStyle
    )
    Text(
        text = stringResource(id = R.string.search_for_these_contents),
        modifier = Modifier.padding(
            start = AppTheme.spacingMedium,
            top = 16.dp,
            end = AppTheme.spacingMedium
        ),
        color = AppTheme.colors.secondary,
        fontSize = 22.sp,
        style = AppTypography.bodyMediumStyle
    )
}

/**
 * Shows the message for a failed or empty search, then a centred block with an image, a prompt and
 * a button that calls onClick. The caller's modifier is applied only to the inner centred column.
 * The outer column always uses its own 32dp top padding.
 */
@Composable
fun EmptySearchResult(
    emptyText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier.padding(top = 32.dp),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        Text(
            text = emptyText,
            modifier = Modifier.padding(
                horizontal = AppTheme.spacingMedium
            ),
            color = AppTheme.colors.tint,
            style = AppTypography.bodyLargeStyle
        )

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.suggest_topic_heart),
                contentDescription = ""
            )
            Text(
                text = stringResource(id = R.string.looking_for_something_specific),
                modifier = Modifier.padding(top = 24.dp),
                color = SurfaceColors.surface,
                style = AppTypography.titleMediumStyle
            )
            // Black text on the light theme and gray on the dark theme, so the feedback line stays
            // readable on either background.
            Text(
                text = stringResource(id = R.string.search_feedback),
                modifier = Modifier.padding(top = 10.dp),
                color = if (!AppTheme.colors.isDark) Color.Black else Color.Gray,
                style = AppTypography.labelMediumStyle
            )
            // PaddingValues() removes the button's default content padding, so the inner Text's
            // 16dp by 7dp padding alone sets the button's size. The transparent container shows
            // only the text.
            Button(
                onClick = onClick,
                modifier = Modifier.padding(top = 24.dp),
                shape = RoundedCornerShape(5),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                ),
                contentPadding = PaddingValues()
            ) {
                Text(
                    text = "",
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 7.dp),
                    color = AppTheme.colors.onPrimary,
                    style = AppTypography.labelMediumStyle.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}

/**
 * Adds no layout of its own while the recent list is empty: it appears with an animation when the
 * first recent search arrives and animates out when the list is cleared.
 */
@Composable
fun RecentSearches(
    searchViewModel: SearchScreenViewModel,
    recentSearches: List<SearchModel>,
    clearSearch: () -> Unit
) {
    AnimatedVisibility(
        visible = recentSearches.isNotEmpty(),
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
        content = {
            SearchResultsContent(
                searchViewModel = searchViewModel,
                searchList = recentSearches, clearSearch = clearSearch
            )
        }
    )
}

/**
 * Wraps AuthorItem and passes the model together with its listId on click, so the handler knows
 * which position in the list was tapped.
 */
@Composable
fun AuthorSearchItem(
    authorSearchModel: SearchModel.AuthorSearchModel,
    listId: Int,
    onClick: (SearchModel, Int) -> Unit
) {
    AuthorItem(
        avatar = authorSearchModel.avatar,
        name = authorSearchModel.name,
        onClick = {
            onClick(authorSearchModel, listId)
        },
        model = authorSearchModel
    )
}

/**
 * Picks the row layout from the meditation's object type.
 */
@Composable
fun MeditationSearchItem(
    meditationSearchModel: SearchModel.MeditationSearchModel,
    listId: Int,
    lastItem: Boolean,
    onClick: (SearchModel, Int) -> Unit
) {
    // Collections use the plain MeditationItem, which takes no subtext or last-item flag. Every
    // other AlgoliaObjectType uses the subtext variant and receives lastItem.
    when (meditationSearchModel.type) {
        AlgoliaObjectType.COLLECTION -> {
            MeditationItem(
                imageUrl = meditationSearchModel.imageUrl,
                title = meditationSearchModel.title,
                header = meditationSearchModel.header,
                onClick = {
                    onClick(meditationSearchModel, listId)
                },
                model = meditationSearchModel
            )
        }

        else -> {
            MeditationItemWithSubtext(
                imageUrl = meditationSearchModel.imageUrl,
                title = meditationSearchModel.title,
                header = meditationSearchModel.header,
                subtext = meditationSearchModel.subtext,
                isLastItem = lastItem,
                onClick = {
                    onClick(meditationSearchModel, listId)
                },
                model = meditationSearchModel
            )
        }
    }
}

/**
 * Search bar with a back button and a text field. With a null view model the field still edits its
 * local text, but no change, focus event or search reaches anything. isSearching is then null, so
 * focus is never cleared automatically either.
 */
@Composable
fun SearchTopBar(
    currentSearchTerm: String,
    searchViewModel: SearchScreenViewModel?,
    onBack: () -> Unit = {}
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current
    // isSearching starts as false until its flow emits. searchTermState is collected without an
    // initial value, so it reads the state flow's current value directly.
    val isSearching = searchViewModel?.isSearching?.collectAsState(initial = false)
    val searchTermState = searchViewModel?.searchTermState?.collectAsState()

    // Initialize TextFieldValue with cursor at the end of the text
    val searchTermTextFieldValueState = remember {
        // This block runs only on first composition, so it sets the field's starting value only.
        // Later term changes are handled by the sync below. Example: a term of "calm" gives text
        // "calm" with the cursor at position 4, after the last character.
        val text = searchTermState?.value ?: ""
        val cursorPosition = (searchTermState?.value?.length).orZero()
        mutableStateOf(
            TextFieldValue(
                text = text,
                selection = TextRange(cursorPosition)
            )
        )
    }

    // Update TextFieldValue when searchTermState changes
    searchTermState?.value?.let { text ->
        if (text != searchTermTextFieldValueState.value.text) searchTermTextFieldValueState.value =
            TextFieldValue(text = text, selection = TextRange(text.length))
    }

    // This runs on every recomposition while the view model reports it is not searching. Clearing
    // focus here also fires the field's onFocusChanged with isFocused false.
    if (isSearching != null && !isSearching.value) {
        focusManager.clearFocus()
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before clickable, so the touch ripple is cut to the 32dp circle instead of a
        // square.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_chevron_left_24),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 10.dp)
                .height(32.dp)
                .width(32.dp)
                .clip(CircleShape)
                .clickable {
                    // Back navigation is left entirely to the caller. The default does nothing.
                    onBack()
                },
            tint = AppTheme.colors.accent
        )
        // onValueChange updates the local value first, so keystrokes, cursor and selection show at
        // once, then sends only the plain text to the view model. The sync above sees the same
        // text and leaves the cursor alone. The IME Search action clears focus and searches with
        // currentSearchTerm, the parameter, not the field's local text. onFocusChanged reports
        // that same parameter too.
        TextField(
            value = searchTermTextFieldValueState.value,
            onValueChange = { newValue ->
                searchTermTextFieldValueState.value = newValue
                searchViewModel?.onSearchTextChanged(newValue.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    searchViewModel?.onSearchFocusChanged(focusState.isFocused, currentSearchTerm)
                }
                .focusRequester(focusRequester)
                .background(AppTheme.colors.surface, MaterialTheme.shapes.small)
                .shadow(elevation = 3.dp, shape = MaterialTheme.shapes.small),
            placeholder = {
                Text(text = stringResource(id = R.string.search_meditations))
            },
            trailingIcon = {
                if (searchTermTextFieldValueState.value.text.isNotEmpty()) {
                    // The clear icon exists only while the local field text is non-empty. It
                    // disappears as soon as the field is emptied.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_cancel_gray_96dp),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable {
                                // The local field is emptied directly, without waiting for the
                                // view model, so the text disappears in the same frame as the tap.
                                searchTermTextFieldValueState.value = TextFieldValue()
                                searchViewModel?.clearSearch()
                                // Focus is requested again and the keyboard is reopened after
                                // clearing, so the user can type a new term right away.
                                focusRequester.requestFocus()
                                localSoftwareKeyboardController?.show()
                            }
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                },
                onSearch = {
                    focusManager.clearFocus()
                    searchViewModel?.search(currentSearchTerm)
                }
            ),
            singleLine = true,
            shape = MaterialTheme.shapes.small,
            colors = TextFieldDefaults.colors(
                focusedTextColor = AppTheme.colors.onSurface,
                unfocusedTextColor = AppTheme.colors.onSurface,
                focusedContainerColor = AppTheme.colors.surface,
                unfocusedContainerColor = AppTheme.colors.surface,
                cursorColor = AppTheme.colors.accent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * Sends a SearchModel to the row for its subtype. Author rows ignore lastItem. Only meditation
 * rows use it.
 */
@Composable
fun SearchModelItem(
    index: Int,
    searchModel: SearchModel,
    lastItem: Boolean,
    onResultClick: (SearchModel, Int) -> Unit
) {
    when (searchModel) {
        is SearchModel.AuthorSearchModel ->
            AuthorSearchItem(
                searchModel,
                index,
                onResultClick
            )

        is SearchModel.MeditationSearchModel -> {
            MeditationSearchItem(
                meditationSearchModel = searchModel,
                listId = index,
                lastItem = lastItem,
                onClick = onResultClick
            )
        }
    }
}

/**
 * One titled group of results that starts collapsed to a few items and can be expanded by the
 * user. The section title string is uppercased for display.
 */
@Composable
fun SearchSectionItem(
    searchSection: MeditationSearchSection,
    modifier: Modifier = Modifier,
    lastItem: Boolean,
    onResultClick: (SearchModel, Int) -> Unit = { _, _ -> }
) {
    // The expanded flag is remembered per call site. It starts false and lasts across
    // recompositions, but is lost if this item leaves the composition.
    val (isShowAllEnabled, setShowAllEnabledState) = remember { mutableStateOf(false) }
    Column(
        modifier = modifier.padding(horizontal = AppTheme.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(id = searchSection.type.sectionTitle).uppercase(),
            color = Color.Gray,
            style = AppTypography.labelSmallStyle
        )
        // Only the first three items are shown until the section is expanded
        searchSection.meditations.forEachIndexed { index, model ->
            if (index < 3 || isShowAllEnabled) {
                SearchModelItem(index, model, lastItem, onResultClick)
            }
        }
        // The toggle appears only when the section has more than three items. Example: with 5
        // meditations, 5 - 3 = 2 > 0, so it shows. With exactly 3, 3 - 3 = 0, so nothing is hidden
        // and no toggle appears.
        AnimatedVisibility(visible = searchSection.meditations.size - 3 > 0) {
            // The label flips between "Show Less" and "Show All", and each label's click sets the
            // flag to the opposite state.
            if (isShowAllEnabled) {

                Text(
                    text = "Show Less",
                    modifier = Modifier.clickable { setShowAllEnabledState(false) }
                )
            } else {
                Text(
                    text = "Show All",
                    modifier = Modifier.clickable { setShowAllEnabledState(true) }
                )
            }
        }

    }


}

/**
 * Central switch for the result area. Each SearchBaseMarker state maps to one layout, and the
 * failed-load state draws nothing.
 */
@Composable
fun SearchResults(
    searchViewModel: SearchScreenViewModel,
    searchResultState: SearchBaseMarker,
    model: SearchResultModel?,
    isUserPremium: () -> Boolean,
    currentSearchTerm: String,
    isSearching: Boolean,
    topSearches: List<SearchModel>,
    recentSearches: List<SearchModel>,
    suggestedSearches: List<SearchModel>,
    generalInfoData: UseCase,
    clearSearch: () -> Unit
) {
    // The context is needed to open the feedback screen and to share. The configuration gives the
    // screen height used to centre the loader.
    val context = LocalContext.current
    val screenSize = LocalConfiguration.current
    // A mutable flag, remembered across recompositions, that is handed to shareSearchResults. It
    // starts true.
    val canShareState = remember { mutableStateOf(true) }

    when (searchResultState) {

        is SearchBaseMarker.DataLoadFailedState -> Unit

        is SearchBaseMarker.FetchLoading -> {
            // Show loading state
            val halfPadding = (screenSize.screenHeightDp - 50) / 2
            // The loader is pushed down by half of the screen height minus 50dp. Example: an
            // 800dp-tall screen gives (800 - 50) / 2 = 375dp of top padding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = halfPadding.dp)
            ) {
                Loading()
            }
        }

        is SearchBaseMarker.SearchSuccessState -> {
            // A success without a model draws nothing. Zero results shows the empty message with
            // the trimmed term in quotes. Example: "  calm " becomes "calm" in quotes.
            if (model == null) {
                // Nothing to show without a result model
            } else if (model.totalNumberOfResults == 0) {
                EmptySearchResult(
                    emptyText = "${stringResource(id = R.string.search_error)} \"${currentSearchTerm.trim()}\"",
                    onClick = {
                        context.openSearchFeedback()
                    }
                )
            } else {
                Column(modifier = Modifier.padding(vertical = 20.dp)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = AppTheme.spacingMedium, end = 16.dp)
                    ) {
                        // The count chooses the plural form, and the same count is passed again as
                        // the format argument. Example: 1 picks the singular form, and 12 shows
                        // the number 12.
                        val resultsString = pluralStringResource(
                            id = R.plurals.number_results,
                            count = model.totalNumberOfResults,
                            model.totalNumberOfResults
                        )
                        Text(
                            text = resultsString,
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            color = AppTheme.colors.secondary,
                            style = AppTypography.bodyMediumStyle
                        )
                        // The trimmed term is form-encoded as UTF-8, so spaces become "+".
                        // Example: "deep sleep" gives "?q=deep+sleep".
                        val param = "?q=" + URLEncoder.encode(currentSearchTerm.trim(), "UTF-8")

                        // The share button appears only once the general info has loaded
                        // successfully. Loading and error show nothing in its place.
                        when (generalInfoData) {
                            is UseCaseLoading -> Unit // Do nothing while loading
                            is UseCaseSuccess -> {
                                IconButton(
                                    onClick = {
                                        searchViewModel.shareSearchResults(
                                            context,
                                            generalInfoData,
                                            param,
                                            currentSearchTerm,
                                            canShareState
                                        )
                                    }
                                ) {
                                    Icon(imageVector = Icons.Default.Share, contentDescription = "")
                                }
                            }
                            is UseCaseError -> Unit
                            UseCaseIdle -> {
                                // The request starts from composition. It runs again on any
                                // recomposition that still sees UseCaseIdle.
                                searchViewModel.getGeneralInfoState()
                            }
                        }
                    }
                    // Every section gets isUserPremium() as its lastItem flag. Result clicks carry
                    // the current term along with the model and its index.
                    model.meditationSections.forEachIndexed { _, searchSection ->

                        SearchSectionItem(
                            searchSection = searchSection,
                            modifier = Modifier.padding(top = 24.dp),
                            lastItem = isUserPremium(),
                            onResultClick = { searchModel, index ->
                                searchViewModel.onSearchResultClick(searchModel, index, currentSearchTerm)
                            }
                        )
                    }
                }
            }
        }

        is SearchBaseMarker.SearchErrorState -> {
            // A failed search shows the same message and feedback action as a search with zero
            // results.
            EmptySearchResult(
                emptyText = "${stringResource(id = R.string.search_error)} \"${currentSearchTerm.trim()}\"",
                onClick = {
                    context.openSearchFeedback()
                }
            )
        }

        is SearchBaseMarker.EmptySearchSuccessState -> {
            // The idle state stacks top searches, recent searches and suggestions. This call
            // passes CARD_SCREEN as the view source instead of the parameter's default.
            TopSearchesContent(
                searchViewModel = searchViewModel,
                isSearching = isSearching,
                topSearches = topSearches,
                screenViewSource = ScreenViewSource.CARD_SCREEN
            )
            RecentSearches(
                searchViewModel = searchViewModel,
                recentSearches = recentSearches,
                clearSearch = clearSearch
            )
            SuggestedSearches(
                onItemClick = { searchModel, index ->
                    searchViewModel.onSuggestedSearchClick(searchModel, index)
                },
                searchModelList = suggestedSearches,
                viewModel = searchViewModel
            )
        }
    }
}

/**
 * Suggestions reads isSearching from the view model itself, not from the caller, and is hidden
 * while a search runs.
 */
@Composable
fun SuggestedSearches(
    onItemClick: (SearchModel, Int) -> Unit,
    searchModelList: List<SearchModel>,
    viewModel: SearchScreenViewModel
) {
    val isSearching by viewModel.isSearching.collectAsState(initial = false)
    if (!isSearching) {
        Column(
            modifier = Modifier
                .padding(
                    start = AppTheme.spacingMedium,
                    top = 32.dp,
                    end = AppTheme.spacingMedium
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(id = R.string.suggested_searches),
                color = if (!AppTheme.colors.isDark) AppColors.subtitleLight else AppColors.subtitleDark,
                style = AppTypography.labelMediumStyle
            )
            // Each item's index is its position in the suggestion list and is passed through to
            // onItemClick. lastItem is read from the user manager's premium status for every item.
            searchModelList.forEachIndexed { index, searchModel ->
                SearchModelItem(
                    index = index,
                    searchModel = searchModel,
                    lastItem = viewModel.userManager.isUserPremium(),
                    onResultClick = onItemClick
                )
            }
        }
    }
}

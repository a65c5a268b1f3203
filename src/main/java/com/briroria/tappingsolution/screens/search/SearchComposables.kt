/*
 * Lays out the search screen's pieces: the query field, the top, recent and suggested search
 * lists, an empty-state message and the grouped result list. Each one draws the values passed in
 * and reports taps through its callbacks, so the caller owns the search term, the lists and what a
 * tap does. The one exception is the result list, which gets a view model through Compose's
 * viewModel() from the nearest view-model store owner and sends tapped hits to it. Lists that
 * arrive empty draw nothing at all.
 */
package com.briroria.tappingsolution.screens.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.meditations.search.RecentSearches
import com.briroria.tappingsolution.models.meditations.search.eventTypeToString
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.models.meditations.search.domain.SearchResultModel
import com.briroria.tappingsolution.usecases.UseCaseResult

/** What the result list shows besides the hits: the results and the recent searches. */
data class SearchStateModel(
    val searchResults: SearchResultModel?,
    val recentSearchesState: List<RecentSearches>,
)

/** The search field: each change goes to onSearchTermChanged, Search/Done to onDoneClicked. */
@Composable
fun SearchBox(
    searchTermState: String,
    isUserPremium: () -> Boolean,
    isTrialUser: Boolean,
    isResettingTrial: Boolean,
    onDoneClicked: () -> Unit,
    searchResultsState: SearchResultModel?,
    generalInfoState: UseCaseResult<GeneralInfo>,
    searchStatusState: SearchStatusStateModel,
    onSearchTermChanged: (String) -> Unit,
    onSearchFieldCleared: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The field shows searchTermState exactly, and typing reaches the screen only through
        // onSearchTermChanged, so the text changes on screen only once the caller passes the new
        // value back. The keyboard's action key is set to Search, but both the Search and Done
        // actions call onDoneClicked, so either one submits.
        TextField(
            value = searchTermState,
            onValueChange = onSearchTermChanged,
            modifier = Modifier.weight(1f),
            placeholder = { Text(stringResource(R.string.search_meditations)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onDoneClicked() }, onDone = { onDoneClicked() }),
        )
        // The clear mark appears only while the term is non-empty. Its tap calls
        // onSearchFieldCleared and changes nothing itself, so the field empties only if that
        // handler resets the term.
        if (searchTermState.isNotEmpty()) {
            Text("✕", modifier = Modifier.padding(12.dp).clickable { onSearchFieldCleared() })
        }
    }
}

/** The top searches under their label; a pill runs onTopSearchTermSelected. */
@Composable
fun SearchTopTermsCarousel(label: String, items: List<String>, onTopSearchTermSelected: () -> Unit) {
    // An empty list returns before drawing anything, so the label disappears along with the items
    // instead of heading a blank section.
    if (items.isEmpty()) return
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label)
        items.forEach { term -> Text(term, Modifier.clickable { onTopSearchTermSelected() }) }
    }
}

/** The recent searches: a pill searches its text, ✕ removes it, "Clear all" asks to remove all. */
@Composable
fun RecentSearchCarousel(
    label: String,
    recentSearchItems: List<RecentSearches>,
    onCloseButtonClicked: (RecentSearches) -> Unit,
    onPlusButtonClicked: (String) -> Unit,
    onClearAll: () -> Unit,
    onPillClicked: (String) -> Unit,
) {
    // This is the same early return as for the top terms: with no recent searches there is no
    // label and no Clear all link.
    if (recentSearchItems.isEmpty()) return
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(label, Modifier.weight(1f))
            Text(stringResource(R.string.clear_all), Modifier.clickable { onClearAll() })
        }
        // A recent search with a null searchText becomes "", so its row shows blank text and its
        // pill and plus taps pass an empty string.
        recentSearchItems.forEach { recent ->
            val text = recent.searchText.orEmpty()
            Row(Modifier.fillMaxWidth()) {
                Text(text, Modifier.weight(1f).clickable { onPillClicked(text) })
                Text("+", Modifier.padding(horizontal = 8.dp).clickable { onPlusButtonClicked(text) })
                // The close mark passes the whole RecentSearches entry rather than its text, so
                // the handler receives the entry itself.
                Text("✕", Modifier.clickable { onCloseButtonClicked(recent) })
            }
        }
    }
}

@Composable
fun SearchEmptyText(message: String) {
    Text(message, Modifier.padding(16.dp))
}

/** The suggested searches; a pill searches the suggestion's title (an author's name). */
@Composable
fun SearchSuggestedSearchTermsList(suggestedSearches: List<SearchModel>, onPillClicked: (String) -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // An author suggestion offers its name and a meditation suggestion its title, and the pill
        // searches exactly that string.
        suggestedSearches.forEach { model ->
            val term = when (model) {
                is SearchModel.AuthorSearchModel -> model.name
                is SearchModel.MeditationSearchModel -> model.title
            }
            Text(term, Modifier.clickable { onPillClicked(term) })
        }
    }
}

/** The results of a search, one section a kind (sessions, series, audiobooks, challenges…). */
@Composable
fun SearchItemList(
    modifier: Modifier,
    searchResultModelState: Pair<String, SearchResultModel>,
    onClearClicked: (RecentSearches) -> Unit,
    onPlusClicked: (String) -> Unit,
    onPillClicked: (String) -> Unit,
    onClearAll: () -> Unit,
    uiState: SearchStateModel,
) {
    // The pair's second part is the result model drawn below; its first part is never shown and
    // only goes to the click handler.
    val model = searchResultModelState.second
    // A tapped hit goes to the screen's view model (the activity's) with its place in its section.
    val onResultClick = SearchResultClickHandler(viewModel(), searchResultModelState.first)
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        model.meditationSections.forEach { section ->
            Text(eventTypeToString(section.type).uppercase())
            // The index counts within the section and restarts at 0 for each one, so the second
            // hit of any section is reported as 1.
            section.meditations.forEachIndexed { index, item ->
                Column(Modifier.clickable { onResultClick(index, item) }) {
                    Text(item.title)
                    if (item.subtext.isNotEmpty()) Text(item.subtext)
                }
            }
        }
    }
}

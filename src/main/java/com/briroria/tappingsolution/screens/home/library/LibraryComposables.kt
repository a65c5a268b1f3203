@file:JvmName("LibraryComposables")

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.ContentState
import com.briroria.tappingsolution.screens.composables.EmptyState
import com.briroria.tappingsolution.screens.composables.ScreenHeader
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography

private const val DEFAULT_OFFSET = 0
private const val DEFAULT_FLAGS = 0

/**
 * LibraryScreen is the main composable for the library screen.
 * It handles the overall layout and state of the library screen, including
 * loading states, content display, and error handling.
 *
 * @param libraryViewModel The ViewModel that manages the library screen's state and business logic.
 */
@Composable
fun LibraryScreen(libraryViewModel: LibraryViewModel) {
    val context = LocalContext.current
    // Collect various states from the ViewModel
    val pageStatusState = libraryViewModel.pageStatus.collectAsState(initial = Status.LOADING) as MutableState
    val pageStatus by pageStatusState
    // The initial true holds until the ViewModel's first value arrives (true once media or tabs
    // are loaded).
    val isPageInitializedState =
        libraryViewModel.isPageInitialized.collectAsState(initial = true) as MutableState // Checks initialization status
    val isPageInitialized by isPageInitializedState
    // No initial value is needed because isOnline is a StateFlow that already holds the current
    // availability.
    val isOnline by libraryViewModel.isOnline.collectAsState()
    val libaryTabsState = libraryViewModel.libraryTabs.collectAsState(initial = arrayListOf()) as MutableState
    val selectedMediaState = libraryViewModel.selectedMediaState.collectAsState(initial = null) as MutableState

    // Check page loading state
    val isLoadingState = libraryViewModel.pageLoadingFlow.collectAsState() as MutableState

    // Trigger initial data load for library content and popular searches
    LaunchedEffect(Unit) {
        libraryViewModel.getLibraryContent()
        libraryViewModel.getPopularSearches()
    }

    // Screen header notice
    ScreenHeader(onReloadPage = { libraryViewModel.getLibraryContent() })

    // Offline replaces all library content with EmptyState. The header above stays visible, so
    // reload is still reachable.
    if (isOnline) {
        // The refresh indicator shows while the page status is loading and content is already
        // there; a first load shows the full loader inside the content.
        val isOverallLoading = pageStatus == Status.LOADING && isPageInitialized

        // Common content state wrapper
        ContentState(
            modifier = null,
            isLoading = isOverallLoading,
            onRetry = { libraryViewModel.getPopularSearches() },
            loadingContent = {
                LibraryContentComposable(
                    pageStatusState,
                    isPageInitializedState,
                    libraryViewModel,
                    context,
                    selectedMediaState,
                    libaryTabsState,
                    isLoadingState
                ).invoke(currentComposer, 1)
            }
        )
    } else {
        EmptyState() // Show empty state if offline
    }
}


/**
 * LibraryContent is the main composable for displaying the library content.
 * It shows the title, banner image, and a list of media items.
 *
 * @param modifier Modifier for the content.
 * @param libraryItems List of media items to display in the library.
 * @param isLocked Whether the media items are shown as locked.
 */
@Composable
fun LibraryContent(
    modifier: Modifier = Modifier,
    libraryItems: List<TappingMedia>,
    isLocked: Boolean = false
) {
    // Read once here and handed to every list item for its click action.
    val context = LocalContext.current

    // The logo overlaps the top edge of the card. The Column starts 32dp down and the 64dp icon is
    // pinned to the top center, so half the icon (32dp) sits above the background and half sits on
    // it.
    Box(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        Column(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppColors.foundationBackground)
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This 32dp matches the lower half of the logo, so the title starts just below the
            // icon.
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.the_tapping_solution_foundation),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.W900,
                fontFamily = AppTypography.asapFontFamily,
                lineHeight = 24.sp
            )

            // Banner Image
            Image(
                painter = painterResource(id = R.drawable.tsf_banner),
                contentDescription = stringResource(R.string.promo_banner),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 32.dp)
                    .height(30.dp),
                contentScale = ContentScale.FillHeight
            )

            // Library List
            LazyRow(
                modifier = Modifier.align(Alignment.Start),
                contentPadding = PaddingValues(start = AppTheme.spacingSmall.dp, end = AppTheme.spacingSmall.dp),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacingMedium.dp)
            ) {
                // Each item gets the whole list plus its index, so the index must stay within
                // libraryItems. An empty list draws an empty row with the title and banner still
                // shown.
                items(libraryItems.size) { index ->
                    LibraryListItem(libraryItems, context, isLocked, index)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Foundation logo
        Icon(
            painter = painterResource(id = R.drawable.tsf_icon),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.TopCenter),
            tint = Color.Unspecified
        )
    }
}

/*
 * Builds the list screen from the activity's intent extras inside the app theme. It reads the
 * destination enum, the source and the id, and derives the toolbar title from the view model's
 * selected item. It then wires back and share actions into ToolbarWithPlayer and hands the padded
 * body to DetailsListPaddedContent.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.IntentCompat
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.mockfactory.PreviewComposable
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.composables.AppComposables
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.theme.AppTheme

/**
 * Main composable that serves as the content for the DetailsListActivity.
 */
@Composable
fun DetailsListActivity.DetailsListScreenContent(shouldShowOnboarding: Boolean = false, onBack: () -> Unit = {}, onOnboarding: () -> Unit = {}) {
    AppTheme.AppThemeContent {
        val viewModel: DetailsListViewModel = hiltViewModel()
        val source: String = intent.getStringExtra("SOURCE") ?: ""
        // A missing DESTINATION extra leaves enum null, which gives an empty title and categoryId
        // 0.
        val enum: DetailsListEnum? =
            IntentCompat.getSerializableExtra(intent, "DESTINATION", DetailsListEnum::class.java)
        // Subcategory lists read the subcategory id, category lists the category id
        val categoryId: Int = when (enum?.ordinal) {
            11, 13 -> {
                intent.getIntExtra("SUBCATEGORY_STR", 0)
            }

            10, 12 -> {
                intent.getIntExtra("CATEGORY_STR", 0)
            }

            else -> {
                0
            }
        }
        val isFromDeepLink = intent.getBooleanExtra("IS_FROM_DEEPLINK", false)
        // Collecting as state makes the title and the share button follow each change of the
        // selected item.
        val currentListItem = viewModel.selectedListItem.collectAsState()
        val activity = this@DetailsListScreenContent

        // The lambda is kept across recompositions until isFromDeepLink or activity changes.
        val onBack = remember(isFromDeepLink, activity) {
            { activity.navigateBack(isFromDeepLink) }
        }

        // Starts true. The share callback sets it false before sharing, and the lambda given to
        // ShareUtils.share sets it true again, so taps in between do nothing.
        val hasUserGivenSharePermission = remember { mutableStateOf(true) }

        // Toolbar title for the selected list
        val tabTitle = if (enum == null) {
            null
        } else {
            val context = LocalContext.current
            val listItem = currentListItem.value
            when (enum.ordinal) {
                3 -> context.getString(R.string.recommended_for_you)
                4 -> context.getString(R.string.popular)
                9 -> context.getString(R.string.featured_quick_taps) + " " +
                    context.getString(R.string.quick_taps)

                // For example, a category titled Sleep gives "Sleep" plus a space and the
                // quick_taps string. An item that is not a TappingCategory leaves only the space
                // and that string.
                10 -> ((listItem as? TappingCategory)?.categoryTitle ?: "") + " " +
                    context.getString(R.string.quick_taps)

                11 -> ((listItem as? TappingSubCategory)?.subCategoryTitle ?: "") + " " +
                    context.getString(R.string.quick_taps)

                12 -> (listItem as? TappingCategory)?.categoryTitle ?: ""
                13 -> (listItem as? TappingSubCategory)?.subCategoryTitle ?: ""
                else -> ""
            }
        } ?: ""

        // The permission state is not a key because it is itself remembered and is read only when
        // the callback runs.
        val onShare = remember(activity, tabTitle, enum, currentListItem, viewModel) {
            DetailsListCallback.forActivity(
                activity,
                tabTitle,
                enum,
                viewModel,
                hasUserGivenSharePermission,
                currentListItem,
            )
        }

        // Sharing is enabled only when deepLinkFor returns a non-empty link, and a null link
        // counts as false.
        AppComposables.ToolbarWithPlayer(
            PreviewComposable(
                tabTitle,
                4,
            ),
            onBack,
            deepLinkFor(enum, currentListItem.value)
                ?.isNotEmpty() ?: false,
            onShare,
        ) { padding ->
            DetailsListPaddedContent(
                padding,
                categoryId,
                enum,
                viewModel,
                source,
            )
        }
    }
}

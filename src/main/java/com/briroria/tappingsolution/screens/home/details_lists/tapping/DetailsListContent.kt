/*
 * Builds the Compose UI for a details list screen from the launching intent's extras. It reads the
 * source, the destination kind and an int extra chosen by that kind, then wires back and share
 * actions into a ScreenScaffold and hands the content to DetailsListScreen. A remembered flag lets
 * only one share run at a time until ShareUtils calls back. Shares of category or subcategory
 * destinations are also tracked with telemetry.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import analytics.AmplitudeManager
import android.os.Build
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.composables.ScreenScaffold
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.utils.ShareUtils
import com.briroria.tappingsolution.utils.isDeepLinkValid
import theme.AppTheme

class DetailsListContent(private val activity: DetailsListActivity) {
    @Composable
    operator fun invoke() {
        AppTheme {
            val viewModel: DetailsListViewModel = viewModel(factory = DetailsListViewModel.provideFactory())
            // A missing SOURCE extra becomes an empty string rather than null.
            val source = activity.intent.getStringExtra("SOURCE") ?: ""
            // The typed getSerializableExtra overload only exists from API 33 on
            val destination = if (Build.VERSION.SDK_INT >= 33) {
                activity.intent.getSerializableExtra("DESTINATION", DetailsListEnum::class.java)
            } else {
                activity.intent.getSerializableExtra("DESTINATION") as? DetailsListEnum
            }
            // Subcategory destinations read SUBCATEGORY_STR and category destinations read
            // CATEGORY_STR. A null or other destination gives 0, and so does a missing extra.
            val detailsScreenType = when (destination) {
                DetailsListEnum.SUBCATEGORY_QUICK_TAPS,
                DetailsListEnum.SUBCATEGORY_SESSIONS,
                -> activity.intent.getIntExtra("SUBCATEGORY_STR", 0)

                DetailsListEnum.CATEGORY_QUICK_TAPS,
                DetailsListEnum.CATEGORY_SESSIONS,
                -> activity.intent.getIntExtra("CATEGORY_STR", 0)

                else -> 0
            }
            val isFromDeepLink = activity.intent.getBooleanExtra("IS_FROM_DEEPLINK", false)
            val selectedCategory by viewModel.selectedCategory.collectAsState()
            val onBackPressed = { handleBack(isFromDeepLink, activity) }
            // True means a share may start. shareContent sets it false, and the ShareUtils
            // callback sets it true again through showShareDialog, so taps in between do nothing.
            val shareDialogVisible = remember { mutableStateOf(true) }
            // A null destination gives an empty title.
            val viewTitle = destination?.let {
                getTitle(
                    it,
                    LocalContext.current,
                    selectedCategory,
                )
            } ?: ""
            // The deep link is rebuilt from destination and the collected selectedCategory on each
            // recomposition, so the button turns on only while that link passes isDeepLinkValid.
            val shareButtonEnabled = getDeepLinkAndroid(destination, selectedCategory).isDeepLinkValid()
            val onShareClick = { shareContent(activity, viewTitle, destination, shareDialogVisible, selectedCategory) }
            ScreenScaffold(
                title = { viewTitle },
                onBackClick = onBackPressed,
                shareButtonEnabled = shareButtonEnabled,
                onShareButtonClick = onShareClick,
            ) { paddingValues ->
                DetailsListScreen(
                    source = source,
                    destination = destination ?: DetailsListEnum.UNKNOWN,
                    detailsScreenType = detailsScreenType,
                    viewModel = viewModel,
                    modifier = Modifier.padding(paddingValues),
                )
            }
        }
    }

    private fun handleBack(isFromDeepLink: Boolean, activity: DetailsListActivity) {
        // When opened from a deep link, back opens home instead of only finishing this activity.
        if (isFromDeepLink) {
            HomeActivity.openHome(activity)
        } else {
            activity.finish()
        }
    }

    private fun showShareDialog(shareDialogVisible: MutableState<Boolean>) {
        shareDialogVisible.value = true
    }

    private fun shareContent(
        activity: DetailsListActivity,
        viewTitle: String,
        destination: DetailsListEnum?,
        shareDialogVisible: MutableState<Boolean>,
        selectedCategory: Any?,
    ) {
        // Returns without sharing while a previous share is still waiting for its callback.
        if (shareDialogVisible.value) {
            shareDialogVisible.value = false
            // The share URL comes from the same getDeepLinkAndroid call that decided whether the
            // share button is enabled.
            ShareUtils.share(
                activity = activity,
                title = viewTitle,
                url = getDeepLinkAndroid(destination, selectedCategory),
                imageUrl = getDeepLinkImage(destination, selectedCategory),
                hasOption = false,
                callback = { showShareDialog(shareDialogVisible) },
            )
            // Telemetry is sent once per started share, right after ShareUtils.share is called,
            // keyed by the shown title. Null and other destinations are not tracked.
            when (destination) {
                DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> AmplitudeManager.TelemetryHolder.instance().trackSubcategoryQuickTaps(viewTitle)
                DetailsListEnum.SUBCATEGORY_SESSIONS -> AmplitudeManager.TelemetryHolder.instance().trackSubcategorySessions(viewTitle)
                DetailsListEnum.CATEGORY_QUICK_TAPS -> AmplitudeManager.TelemetryHolder.instance().trackCategoryQuickTaps(viewTitle)
                DetailsListEnum.CATEGORY_SESSIONS -> AmplitudeManager.TelemetryHolder.instance().trackCategorySessions(viewTitle)
                else -> {}
            }
        }
    }
}

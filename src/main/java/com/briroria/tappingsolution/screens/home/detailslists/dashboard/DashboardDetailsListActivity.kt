/*
 * Opens a see-all list chosen by a DetailsListEnum carried in the intent. onCreate decodes that
 * enum, records the matching screen for analytics and asks the dashboard view model to load the
 * list. When the intent comes from a deep link, it also refreshes the list, and then it sets the
 * Compose content with the remaining extras. The three activity-scoped view models are read later
 * by DashboardScreenContent through the activity. The companion's start builds the intent that
 * onCreate expects.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.ComingFromProvider

@AndroidEntryPoint
class DashboardDetailsListActivity : Hilt_DashboardDetailsListActivity() {
    /**
     * These are internal so the composables can reach them through the activity, and viewModels()
     * ties each one to this activity's lifetime.
     */
    internal val dashboardViewModel: DashboardDetailsListViewModel by viewModels()
    internal val detailsViewModel: SeriesViewModel by viewModels()
    internal val cardDeckViewModel: CardDeckViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val screenName = intent.extras?.getString("SEE_ALL_SCREEN")
        val detailsListEnum: DetailsListEnum? =
            com.bumptech.glide.e_2.H().fromJson(screenName, TypeToken.get(DetailsListEnum::class.java))
        // The list type decides which screen analytics reports as the current one
        ComingFromProvider.coming_from = when (detailsListEnum) {
            DetailsListEnum.FAVORITES_SCREEN -> CurrentScreenEnum.FAVORITES_SCREEN
            DetailsListEnum.DOWNLOAD_DETAIL_SCREEN -> CurrentScreenEnum.DOWNLOAD_DETAIL_SCREEN
            else -> CurrentScreenEnum.SEE_ALL_SCREEN
        }

        // The SEE_ALL_SCREEN extra must decode to a non-null enum, as start writes it, or this
        // assertion throws.
        dashboardViewModel.loadScreen(detailsListEnum!!)

        if (intent.getBooleanExtra("FROM_DEEPLINK", false)) {
            // On a deep-link launch the refresh runs after loadScreen, for the same list type.
            dashboardViewModel.refreshData(detailsListEnum)
        }

        val fromDeepLink = intent.getBooleanExtra("FROM_DEEPLINK", false)
        // Launches through start set no FROM_DEEPLINK or SCREEN_SOURCE, so those come out as false
        // and "dashboard". IS_IN_PROGRESS defaults to true when it is absent.
        val isInProgress = intent.getBooleanExtra("IS_IN_PROGRESS", true)
        val sourceScreen = intent.getStringExtra("SCREEN_SOURCE")
            ?: "dashboard"
        setContent {
            DashboardDetailsContent(
                activity = this@DashboardDetailsListActivity,
                fromDeepLink = fromDeepLink,
                detailsListEnum = detailsListEnum,
                screenSource = sourceScreen,
                isInProgress = isInProgress
            )
        }
    }

    companion object {
        /** The class's static value that compiled callers read before they open it (no flags). */
        const val DEFAULT_FLAGS = 0

        /** Opens the see-all list [detailsListEnum] (its name as JSON in SEE_ALL_SCREEN, as onCreate reads it). */
        @JvmStatic
        fun start(context: Context, detailsListEnum: DetailsListEnum, isInProgress: Boolean = true) =
            context.startActivity(
                Intent(context, DashboardDetailsListActivity::class.java)
                    .putExtra("SEE_ALL_SCREEN", com.bumptech.glide.e_2.H().toJson(detailsListEnum))
                    .putExtra("IS_IN_PROGRESS", isInProgress)
            )

        /** [start] as the dashboard's shortcut tiles call it. */
        @JvmStatic
        fun startWith(context: Context, enum: DetailsListEnum) = start(context, enum)
    }
}

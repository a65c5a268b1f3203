package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.os.Bundle

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import theme.AppThemeFromPrefs as AppComposeTheme

@AndroidEntryPoint
class DetailsListActivity : Hilt_DetailsListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // rememberSaveable keeps the onboarding flag across configuration changes. Each
            // onOnboarding call flips it rather than setting it.
            var shouldShowOnboarding by rememberSaveable { mutableStateOf(false) }
            AppComposeTheme {
                DetailsListScreenContent(
                    shouldShowOnboarding = shouldShowOnboarding,
                    onBack = { finish() },
                    onOnboarding = {
                        shouldShowOnboarding = !shouldShowOnboarding
                    }
                )
            }
        }
    }

    /** Back from a list opened by a deep link goes home (this task had no screen behind it); else the list just closes. */
    fun navigateBack(isFromDeepLink: Boolean) {
        if (isFromDeepLink) {
            startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        finish()
    }

    companion object {
        /** The class's Compose stability bits ($stable), which the Java lambdas read. */
        @JvmField
        val stability: Int = 0

        @JvmField
        val stable: Int = 0

        @JvmField
        val DEFAULT_VALUE: Int = 0

        /** Opens the sessions (or, with [isQuickTaps], the quick taps) of the category [categoryId]. */
        @JvmStatic
        fun startWithCategory(context: Context, screenSource: String, categoryId: Int, isQuickTaps: Boolean, isFromDeeplink: Boolean) {
            val intent = Intent(context, DetailsListActivity::class.java)
            intent.putExtra("DESTINATION", if (isQuickTaps) DetailsListEnum.CATEGORY_QUICK_TAPS else DetailsListEnum.CATEGORY_SESSIONS)
            intent.putExtra("SOURCE", screenSource)
            intent.putExtra("CATEGORY_STR", categoryId)
            intent.putExtra("IS_FROM_DEEPLINK", isFromDeeplink)
            context.startActivity(intent)
        }

        /** Opens the quick taps (or, without [isQuickTaps], the sessions) of the subcategory [subcategoryId]. */
        @JvmStatic
        fun openScreen(context: Context, screenSource: String, subcategoryId: Int, isQuickTaps: Boolean = true) {
            val intent = Intent(context, DetailsListActivity::class.java)
            intent.putExtra("DESTINATION", if (isQuickTaps) DetailsListEnum.SUBCATEGORY_QUICK_TAPS else DetailsListEnum.SUBCATEGORY_SESSIONS)
            intent.putExtra("SOURCE", screenSource)
            intent.putExtra("SUBCATEGORY_STR", subcategoryId)
            context.startActivity(intent)
        }

        /**
         * `UiHelperHub`'s starters (that file stays out) as the deep links call them: the category's
         * sessions or quick taps in a new task, marked as opened from a link when [isActive].
         */
        @JvmStatic
        fun startCategoryDetails(context: Context, source: String, id: Int, isQuickTap: Boolean, isActive: Boolean) =
            context.startActivity(
                Intent(context, DetailsListActivity::class.java)
                    .putExtra("DESTINATION", if (isQuickTap) DetailsListEnum.CATEGORY_QUICK_TAPS else DetailsListEnum.CATEGORY_SESSIONS)
                    .putExtra("SOURCE", source).putExtra("CATEGORY_STR", id).putExtra("IS_FROM_DEEPLINK", isActive)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )

        /** `UiHelperHub`'s list starter as the deep-link router calls it: [startWithList] in a new task. */
        @JvmStatic
        fun startDetailsList(context: Context, source: String, screenDestination: DetailsListEnum, isFromDeeplink: Boolean) =
            context.startActivity(
                Intent(context, DetailsListActivity::class.java).putExtra("SOURCE", source).putExtra("DESTINATION", screenDestination)
                    .putExtra("IS_FROM_DEEPLINK", isFromDeeplink).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )

        /** The subcategory's sessions in a new task, out of the recents list (as [startCategoryDetails]). */
        @JvmStatic
        fun startSubcategoryDetails(context: Context, source: String, id: Int, isFoundation: Boolean, isActive: Boolean) =
            context.startActivity(
                Intent(context, DetailsListActivity::class.java)
                    .putExtra("DESTINATION", if (isFoundation) DetailsListEnum.SUBCATEGORY_QUICK_TAPS else DetailsListEnum.SUBCATEGORY_SESSIONS)
                    .putExtra("SOURCE", source).putExtra("SUBCATEGORY_STR", id).putExtra("IS_FROM_DEEPLINK", isActive)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            )

        /** [startWithList] under the name the dashboard calls. */
        @JvmStatic
        fun launchWith(context: Context, screenSource: String, detailsListEnum: DetailsListEnum, isFromDeeplink: Boolean) =
            startWithList(context, screenSource, detailsListEnum, isFromDeeplink)

        /** Opens a whole list ([detailsListEnum]: recommended, popular, featured quick taps). */
        @JvmStatic
        fun startWithList(context: Context, screenSource: String, detailsListEnum: DetailsListEnum, isFromDeeplink: Boolean) {
            val intent = Intent(context, DetailsListActivity::class.java)
            intent.putExtra("DESTINATION", detailsListEnum)
            intent.putExtra("SOURCE", screenSource)
            intent.putExtra("IS_FROM_DEEPLINK", isFromDeeplink)
            context.startActivity(intent)
        }
    }
}

/*
 * Packs many context-bound actions into one Function0: the Context and an integer selector are
 * fixed at construction, and invoke dispatches on the selector to start a screen, show a toast,
 * open a web page or resolve a directory or file. Selectors 0 to 13 each pick a branch, and any
 * other value, negative included, falls through to the last one. Launching branches return Unit,
 * while the directory and file branches return the File, so a caller must know which selector it
 * built in order to use the result.
 */
package androidx.navigation.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity
import com.briroria.tappingsolution.screens.settings.interests.SelectInterestActivity
import com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicActivity
import com.briroria.tappingsolution.utils.AppUtils
import app.ui.series.DetailsNavigator
import app.ui.util.UiHelperHub
import files.DataStoreFiles
import launchers.TextStyler

/**
 * Runs one of several context-bound actions, chosen by [selector].
 */
class ContextAction0(
    val context: Context,
    val selector: Int,
) : Function0<Any?> {

    /**
     * Each branch ends with the value it yields, so the when expression is itself the result of
     * invoke.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> {
            n.h(context)
        }

        // Selectors 1 and 2 run the same steps: they read f_2.a, then return the context's cache
        // directory, creating it if it is absent. A null cacheDir throws IllegalStateException
        // rather than returning null.
        1 -> {
            coil.util.f_2.a
            val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
            cacheDir.mkdirs()
            cacheDir
        }

        2 -> {
            coil.util.f_2.a
            val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
            cacheDir.mkdirs()
            cacheDir
        }

        3 -> {
            val defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS
            DetailsNavigator.showDetails(
                context,
                DetailsListEnum.CHALLENGES_IN_PROGRESS,
                12
            )
            Unit
        }

        // Selectors 4, 6 and 7 open the same details list screen; 4 and 6 both show RECOMMENDED
        // and differ only in the source string, while 7 shows POPULAR with the same source as 6.
        4 -> {
            val defaultTab = DetailsListActivity.DEFAULT_VALUE
            UiHelperHub.startDetailsList(
                context,
                "dashboard",
                DetailsListEnum.RECOMMENDED,
                false
            )
            Unit
        }

        5 -> {
            val startDetailsList = SelectInterestActivity.DEFAULT_MODE
            TextStyler.showUpgrade(
                context,
                false
            )
            Unit
        }

        6 -> {
            val defaultTab = DetailsListActivity.DEFAULT_VALUE
            UiHelperHub.startDetailsList(
                context,
                "tappingLibrary",
                DetailsListEnum.RECOMMENDED,
                false
            )
            Unit
        }

        7 -> {
            val defaultTab = DetailsListActivity.DEFAULT_VALUE
            UiHelperHub.startDetailsList(
                context,
                "tappingLibrary",
                DetailsListEnum.POPULAR,
                false
            )
            Unit
        }

        // Selectors 8 and 9 are identical: both start the suggestion screen with the same fixed
        // intent flags, and the result is startActivity's Unit.
        8 -> {
            val enableAddNew = SuggestTopicActivity.DEFAULT_VALUE
            Intent(
                context,
                SuggestTopicActivity::class.java
            )
                .apply {
                    addFlags(603979776)
                }
                .run(context::startActivity)
        }

        9 -> {
            val enableAddNew = SuggestTopicActivity.DEFAULT_VALUE
            Intent(
                context,
                SuggestTopicActivity::class.java
            )
                .apply {
                    addFlags(603979776)
                }
                .run(context::startActivity)
        }

        // Selectors 10 and 11 differ only in the string resource they show.
        10 -> {
            context
                .getString(R.string.feedback_error)
                .run {
                    AppUtils.showToastOnMainThread(context, this)
                }
            Unit
        }

        11 -> {
            context
                .getString(R.string.error_try_later)
                .run {
                    AppUtils.showToastOnMainThread(context, this)
                }
            Unit
        }

        // Opens a fixed support web page through an ACTION_VIEW intent; if no installed activity
        // can handle it, startActivity throws ActivityNotFoundException.
        12 -> {
            Intent(
                "android.intent.action.VIEW",
                Uri.parse(
                    "https://support.example/hc/en-us/categories/360000132079-My-Account-Billing"
                )
            )
                .run(context::startActivity)
        }

        // Selector 13 and the fallback resolve different data store files under the same
        // firebaseSessions directory, pass each to n.b and return the File itself.
        13 -> {
            val file = DataStoreFiles.getDataStoreFile(
                context,
                "firebaseSessions/sessionConfigsDataStore.data"
            )
            com.google.firebase.sessions.n.b(file)
            file
        }

        else -> {
            val file = DataStoreFiles.getDataStoreFile(
                context,
                "firebaseSessions/sessionDataStore.data"
            )
            com.google.firebase.sessions.n.b(file)
            file
        }
    }
}

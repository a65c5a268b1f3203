package app.ui.series

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.enums.details.DetailsListMode
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity

/**
 * Opens the dashboard's "see all" lists for the callers outside the dashboard (written from their
 * calls; the last argument is the defaults mask of the compiled call, the list's other settings
 * keep their defaults).
 */
class DetailsNavigator {
    companion object {
        /** Opens the see-all list [enum] (DashboardDetailsListActivity). */
        @JvmStatic
        fun openDetailsList(context: Context, enum: DetailsListEnum, defaults: Int) =
            DashboardDetailsListActivity.start(context, enum)

        /** As the deep links call it: the list [enum] in a new task, in progress unless [mode] is COMPLETED. */
        @JvmStatic
        fun openDetailsList(context: Context, enum: DetailsListEnum, isActive: Boolean, mode: DetailsListMode) =
            DashboardDetailsListActivity.start(object : ContextWrapper(context) {
                override fun startActivity(intent: Intent) = super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, enum, mode != DetailsListMode.COMPLETED)
    }
}

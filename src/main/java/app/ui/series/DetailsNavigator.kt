package app.ui.series

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.series.SeriesActivity
import com.briroria.tappingsolution.screens.carddecks.CardDeckActivity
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

        /**
         * Opens the see-all list [type] in [startMode] (HomeActivity's challenges request; [fromHome]
         * says it is opened above Home, the list's default source). A context that is no activity
         * starts it in a new task.
         */
        @JvmStatic
        fun open(context: Context, type: DetailsListEnum, fromHome: Boolean, startMode: DetailsListMode) =
            context.startActivity(
                Intent(context, DashboardDetailsListActivity::class.java)
                    .putExtra("SEE_ALL_SCREEN", com.bumptech.glide.e_2.H().toJson(type))
                    .putExtra("IS_IN_PROGRESS", startMode == DetailsListMode.IN_PROGRESS)
                    .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )

        /** [open] as the deep-link router calls it (its routes are always opened above Home). */
        @JvmStatic
        fun route(context: Context, type: DetailsListEnum, fromHome: Boolean, startMode: DetailsListMode) =
            open(context, type, fromHome, startMode)

        /** The series [seriesId] reached from [source] (the deep links' call; a new task when the context is no activity). */
        @JvmStatic
        fun openSeries(context: Context, seriesId: Int, source: ScreenViewSource, fromDeeplink: Boolean) =
            context.startActivity(
                Intent(context, SeriesActivity::class.java).putExtra("series_id", seriesId).putExtra("screen_view_source", source)
                    .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )

        /** The intent of the deck [deckId] reached from [source] (CardDeckActivity's extras; the deep links start it over Home). */
        @JvmStatic
        fun createCardDeckIntent(context: Context, deckId: Int, source: ScreenViewSource, fromDeeplink: Boolean): Intent =
            Intent(context, CardDeckActivity::class.java).putExtra("deckId", deckId).putExtra("source", source.value)

        /** [open] as the deep links call it (over Home: a new task when the context is no activity). */
        @JvmStatic
        fun openDetailsList(context: Context, enum: DetailsListEnum, isActive: Boolean, mode: DetailsListMode) =
            open(context, enum, isActive, mode)
    }
}

package com.briroria.tappingsolution.screens.series

import android.content.DialogInterface
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.analytics.ComingFromProvider

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.utils.AppUtils

import dagger.hilt.android.AndroidEntryPoint

import com.briroria.tappingsolution.databinding.ActivitySeriesBinding as d_2

import kotlinx.coroutines.launch

/**
 * Shows the meditations of a single series, identified by the `series_id` intent extra.
 */
@AndroidEntryPoint
class SeriesActivity : Hilt_SeriesActivity() {
    /**
     * Assigned only after all three required views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: d_2
    val viewModel: SeriesViewModel by viewModels()

    /** The ID of the series to display. */
    var seriesId: Int = DEFAULT_ID

    /** Indicates whether a session has been completed. */
    var sessionCompleted: Boolean = false

    var isFirstLoad: Boolean = true

    /** Written from SeriesCallbacks/SeriesActionCallbacks: the share guard; a share runs only while it is true. */
    var initialized: Boolean = true

    /**
     * Registration has to happen before the activity reaches STARTED, which this property
     * initializer guarantees. This listener instance is separate from the refresh one but updates
     * the same activity.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SeriesScreenListener(this))

    /**
     * Called when the activity is first created. Inflates the layout, binds its views,
     * starts loading the series information and wires up pull-to-refresh.
     *
     * @param savedInstanceState The previous saved instance state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        f.p_2.b(this)

        val view = layoutInflater.inflate(R.layout.activity_series, null, false)
        // Holds the ID currently being looked up, so the exception below names the first view that
        // was not found.
        var missingViewId = R.id.backgroundImageView
        val backgroundImageView = org.slf4j.helpers.i_2.Q(view, R.id.backgroundImageView) as ImageView?
        if (backgroundImageView != null) {
            missingViewId = R.id.meditationsRecyclerView
            val meditationsRecyclerView =
                org.slf4j.helpers.i_2.Q(view, R.id.meditationsRecyclerView) as RecyclerView?
            if (meditationsRecyclerView != null) {
                missingViewId = R.id.swipeRefreshLayout
                val swipeRefreshLayout =
                    org.slf4j.helpers.i_2.Q(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                if (swipeRefreshLayout != null) {
                    // The layout root must be a FrameLayout; any other root type throws
                    // ClassCastException here.
                    val root = view as FrameLayout
                    val activityBinding = d_2(root, backgroundImageView, meditationsRecyclerView, swipeRefreshLayout)
                    setContentView(root)
                    with(AppUtils) { meditationsRecyclerView.applyNavigationBarInsets() }
                    binding = activityBinding

                    // A missing extra yields DEFAULT_ID, which triggers the error dialog below.
                    seriesId = intent.getIntExtra("series_id", DEFAULT_ID)
                    viewModel.getGeneralInfoState()

                    val source = a.a_2.X(intent, "screen_view_source", ScreenViewSource::class.java)
                    ComingFromProvider.coming_from = CurrentScreenEnum.SERIES_DETAIL_SCREEN

                    binding.swipeRefreshLayout.setOnRefreshListener(SeriesScreenListener(this))

                    // Setup is not aborted here: onResume still calls fetchSeries(0) while the
                    // dialog is shown, and the activity closes once the dialog's button is
                    // pressed.
                    if (seriesId == DEFAULT_ID) {
                        AppUtils.showErrorDialogWithListener(
                            this,
                            getString(R.string.series_not_found_error_message),
                            DialogInterface.OnClickListener { _, _ ->
                                finish()
                            },
                        )
                    }
                    // Skips the throw below, which is reached only when one of the three views is
                    // missing.
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Called when the activity will start interacting with the user.
     * Reloads the series and collects the free-trial eligibility updates.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the series is reloaded after returning from another screen such
        // as the audio player.
        viewModel.fetchSeries(seriesId)

        lifecycleScope.launch {
            viewModel.freeTrialEligibility.collect(SeriesStateCollector(this@SeriesActivity))
        }
    }

    /**
     * Toggles the favorite state of a series and calls [onRevert] when the change fails.
     */
    suspend fun toggleSeriesFavorite(
        seriesId: Int,
        title: String,
        isFavorite: Boolean,
        onRevert: () -> Unit
    ) {
        if (!viewModel.toggleSeriesFavorite(seriesId, title, isFavorite)) {
            // resetting button state in case of api failure
            onRevert()
        }
    }

    /** Checks whether the user is eligible for a free trial. */
    suspend fun checkFreeTrialEligible(): Boolean {
        return viewModel.freeTrialEligibleUseCase.invoke()
    }

    /** Written from SeriesStateCollector: the adapter's free-trial check, asked when its button row is drawn. */
    fun createSetupViewAction(activity: SeriesActivity): suspend () -> Boolean? = { activity.checkFreeTrialEligible() }

    companion object {
        /** Written from the Java listeners that read it: the Compose stability flags of the class (none). */
        const val stableFlags = 0

        /**
         * 0 serves as the "no series" value, so a series whose real ID is 0 would be reported as
         * not found.
         */
        private const val DEFAULT_ID = 0

        /** Opens the series [seriesId], reached from [source] (written from the tapping list's series tile). */
        @JvmStatic
        fun launch(context: android.content.Context, seriesId: Int, source: ScreenViewSource) {
            context.startActivity(
                android.content.Intent(context, SeriesActivity::class.java)
                    .putExtra("series_id", seriesId).putExtra("screen_view_source", source)
            )
        }
    }
}

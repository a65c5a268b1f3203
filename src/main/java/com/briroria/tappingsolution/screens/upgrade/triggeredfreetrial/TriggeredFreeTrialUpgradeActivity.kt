package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.briroria.tappingsolution.enums.TriggeringFeature
import intents.getSerializableExtraCompat
import f.l_2
import fq.b_2
import hq.c_2
import io.t1

/**
 * Full-screen upgrade prompt offering a free trial.
 *
 * **Analytics:**
 * - [onResume]: fires `"Triggered Free Trial Upgrade Screen Viewed"` with
 *   `"Triggering Feature"` set to [triggeringViewSource.analyticsString].
 * - [onDestroy]: fires `"Triggered Free Trial Upgrade Screen Dismissed"` with
 *   `"Upgrade Btn Clicked"` and `"X Clicked To Close Screen"` flags recorded
 *   by this activity.
 */
class TriggeredFreeTrialUpgradeActivity : l_2(), c_2 {

    /**
     * Guards against injecting twice if the context-available callback fires again.
     */
    private var injected = false

    init {
        // These listeners fire inside super.onCreate, so injection completes before anything in
        // onCreate reads the ViewModel.
        addOnContextAvailableListener { inject() }
    }

    private val viewModelDelegate = viewModels<TriggeredFreeTrialUpgradeViewModel>()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = t1.u(this, super.defaultViewModelProviderFactory)

    /** Analytics context read from the launch intent in [onCreate]; logged in [onResume]. */
    private lateinit var triggeringViewSource: TriggeringFeature

    //region - GeneratedComponent
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun componentManager(): b_2 {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check stops two threads both creating one.
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = b_2(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /** Runs member injection once, when the context first becomes available. */
    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as TriggeredFreeTrialUpgradeActivity_GeneratedInjector)
                .injectTriggeredFreeTrialUpgradeActivity(this)
        }
    }

    private fun componentOnCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run before the component manager call, because the context-available
        // listener and injection run inside it.
        super.onCreate(savedInstanceState)
        componentManager().c()
    }

    private fun componentOnDestroy() {
        super.onDestroy()
        componentManager().a()
    }
    //endregion - GeneratedComponent

    /** Lazily created component manager, guarded by [lock]. */
    @Volatile
    private var activityComponentManager: b_2? = null
    private val lock = Any()

    /** Reported in [onDestroy] with the dismissal analytics event. */
    var upgradeBtnClicked = false
    var closeBtnClicked = false

    /**
     * Reads the [TriggeringFeature] from the launch intent into [triggeringViewSource],
     * then sets the Compose content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first so injection has run before setContent and getViewModel.
        componentOnCreate(savedInstanceState)

        // An absent or wrongly typed extra falls back to UNKNOWN, so the lateinit field is always
        // set before onResume reads it.
        triggeringViewSource = intent.getSerializableExtraCompat(
            EXTRA_TRIGGERING_FEATURE,
            TriggeringFeature::class.java,
        ) ?: TriggeringFeature.UNKNOWN

        setContent { UpgradeScreenContent() }
    }

    /** Fires the dismissal analytics event with the recorded click flags. */
    override fun onDestroy() {
        componentOnDestroy()

        getViewModel().analyticsManager.amplitude.track(
            "Triggered Free Trial Upgrade Screen Dismissed",
            mapOf(
                "Upgrade Btn Clicked" to upgradeBtnClicked,
                "X Clicked To Close Screen" to closeBtnClicked,
            ),
        )
    }

    /** Fires the screen-viewed analytics event with the [triggeringViewSource] context. */
    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen logs another view event.
        getViewModel().analyticsManager.amplitude.track(
            "Triggered Free Trial Upgrade Screen Viewed",
            mapOf(
                "Triggering Feature" to triggeringViewSource.analyticsString
            ),
        )
    }

    /** Compose content root; records which button the user pressed. */
    @Composable
    private fun UpgradeScreenContent() {
        TriggeredFreeTrialUpgradeScreen(
            viewModel = getViewModel(),
            onCloseButtonClick = {
                closeBtnClicked = true
                finish()
            },
            onUpgradeButtonClicked = {
                upgradeBtnClicked = true
            },
        )
    }

    fun getViewModel() = viewModelDelegate.value

    companion object {
        /**
         * Launchers must put the TriggeringFeature under this exact key, or UNKNOWN is logged.
         */
        const val EXTRA_TRIGGERING_FEATURE = "triggering_view_source"

        /** The stability flags (the Compose compiler's $stable) that the decompiled callbacks read. */
        const val DEFAULT_VALUE = 0

        /** Opens the offer for [triggeringFeature] (written from its callers; [source] names where from, which nothing reads). */
        fun start(context: Context, source: String, triggeringFeature: TriggeringFeature) =
            context.startActivity(Intent(context, TriggeredFreeTrialUpgradeActivity::class.java).putExtra(EXTRA_TRIGGERING_FEATURE, triggeringFeature))

        /** The settings screen's name for [start]. */
        fun launch(context: Context, comingFrom: String, triggeringFeature: TriggeringFeature) = start(context, comingFrom, triggeringFeature)

        fun launchWith(context: Context, source: String, triggeringFeature: TriggeringFeature) = start(context, source, triggeringFeature)
    }
}

package com.briroria.tappingsolution.analytics

import android.app.Application
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.Source
import com.amplitude.experiment.Variant
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.constants.Experiment16VideoOnboardingFlowVariants
import com.briroria.tappingsolution.analytics.constants.Experiment17TriggeredPostFreeTrialRedesignVariants
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns one Amplitude Experiments client, created at construction and replaced only by
 * reinitializeWithControlVariants. Result callbacks always run on the main thread.
 */
internal class AmplitudeExperimentsManager(
    private val application: Application,
    private val coroutineScope: CoroutineScope,
) {
    companion object

    /**
     * Volatile because reinitializeWithControlVariants replaces the client while other threads
     * read it.
     */
    @Volatile
    private var experimentClient: ExperimentClient
    private val lock = Any()
    private val pendingCallbacks = CopyOnWriteArrayList<(Exception?) -> Unit>()
    private var isInitialized = false
    private var hasFailed = false

    init {
        // Create client immediately so it's ready to use
        val config = baseConfigBuilder()
            .build()
        experimentClient =
            Experiment.c(
                application,
                application.getString(R.string.amplitude_experiments_api_key),
                config
            )

        // Fetch data asynchronously
        coroutineScope.launch {
            // fetch().get() blocks a thread of the scope's dispatcher until the fetch finishes or
            // throws.
            try {
                LogInstrumentation.d("AmplitudeExperiments", "Initializing Amplitude Experiments")
                // Fetch data and wait for completion
                experimentClient.fetch().get()

                // Mark as initialized on success
                synchronized(lock) {
                    isInitialized = true
                    hasFailed = false
                }
                LogInstrumentation.d("AmplitudeExperiments", "Amplitude Experiments started successfully")
                // Notify all pending callbacks
                withContext(Dispatchers.Main) {
                    val callbacks =
                        synchronized(lock) {
                            // Snapshot and clear under the lock, then run the callbacks outside
                            // it, so each queued callback runs at most once and a callback can
                            // call back into this class without deadlocking.
                            ArrayList(pendingCallbacks).also { pendingCallbacks.clear() }
                        }
                    callbacks.forEach { it.invoke(null) }
                }
            } catch (e: Exception) {
                synchronized(lock) {
                    // Failure still counts as initialized, so waitForInitialization answers at
                    // once instead of queueing; hasFailed tells the two outcomes apart.
                    isInitialized = true
                    hasFailed = true
                }
                LogInstrumentation.e("AmplitudeExperiments", "Failed to start Amplitude Experiments", e)
                // Notify all pending callbacks with the exception
                withContext(Dispatchers.Main) {
                    val callbacks =
                        synchronized(lock) {
                            ArrayList(pendingCallbacks).also { pendingCallbacks.clear() }
                        }
                    callbacks.forEach { it.invoke(e) }
                }
            }
        }
    }

    /**
     * Creates the config builder shared by the initial and the reinitialized client.
     */
    private fun baseConfigBuilder(): ExperimentConfig.Builder =
        ExperimentConfig
            .Builder()
            .t("https://amplitude.app.example/experiments")
            .l("https://amplitude.app.example/flags")
            .r(false)
            .f(false)

    /**
     * Fetches experiments for the current user and invokes the callback with the fetched variants.
     * The callback is executed on the main thread.
     *
     * @param callback A function that receives a map of experiment flag keys to variants.
     */
    fun fetchExperiments(callback: (Map<String, Variant>) -> Unit) {
        // Fetch asynchronously using the current coroutine scope
        coroutineScope.launch {
            try {
                // Reads the client once, so a later swap does not affect this fetch.
                val client =
                    synchronized(lock) {
                        experimentClient
                    }

                // Use the variants already held by the client when available.
                var variants = client.all()

                // If there are no variants, fetch them from the server.
                if (variants.isEmpty()) {
                    // Blocking wait for the fetch to complete
                    client.fetch().get()
                    // If the server returns nothing, this is still empty and the callback gets an
                    // empty map.
                    variants = client.all()
                }

                LogInstrumentation.d("AmplitudeExperiments", "Experiments fetched successfully: $variants")
                // Invoke callback on main thread to safely update UI state
                withContext(Dispatchers.Main) { callback(variants) }
            } catch (exception: Exception) {
                // Any failure still invokes the callback exactly once, on the main thread.
                LogInstrumentation.e("AmplitudeExperiments", "Error fetching experiments", exception)
                // On error, return an empty map so callers fall back to default values.
                withContext(Dispatchers.Main) { callback(emptyMap()) }
            }
        }
    }

    /**
     * Forces the specified experiments to control variants when initialization has failed,
     * by reinitializing the client with local control variants.
     *
     * @param flagKeys The experiment flag keys to force to control.
     */
    fun forceControlVariants(flagKeys: List<String>) {
        // Control variants are only forced after a failed start; after a successful start this
        // call only logs a warning.
        val shouldReinitialize =
            synchronized(lock) {
                hasFailed
            }

        if (!shouldReinitialize) {
            LogInstrumentation.w(
                "AmplitudeExperiments",
                "Experiments initialized successfully, no need to force control variants",
            )
            return
        }

        // For example, "16-1-video-onboarding-flow" maps to a Variant holding
        // Experiment16VideoOnboardingFlowVariants.Control.value; any other key maps to a Variant
        // holding "control".
        val controlVariants =
            flagKeys.associateWith { flagKey ->
                val controlValue = variantFor(flagKey)
                Variant(value = controlValue)
            }

        LogInstrumentation.i("AmplitudeExperiments", "Forcing experiments to control: $flagKeys")
        // Reinitialize the client with these control variants
        reinitializeWithControlVariants(controlVariants)
    }

    /**
     * Convenience helper for onboarding: forces the onboarding experiment to control.
     */
    fun forceOnboardingControl() {
        // put the list of experiment keys you want to force to control variants.
        val experimentsToForceControlVariants =
            listOf(
                "16-1-video-onboarding-flow"
            )
        forceControlVariants(experimentsToForceControlVariants)
    }

    /**
     * Keys not listed here fall back to the literal "control".
     */
    private fun variantFor(experimentKey: String): String =
        when (experimentKey) {
            "16-1-video-onboarding-flow" -> Experiment16VideoOnboardingFlowVariants.Control.value
            else -> "control"
        }

    /**
     * Gets the onboarding experiment variant. Falls back to the control variant
     * when the stored value is not a known variant.
     *
     * @return The Experiment16VideoOnboardingFlowVariants.
     */
    fun onboardingVariant(): Experiment16VideoOnboardingFlowVariants {
        val client =
            synchronized(lock) {
                experimentClient
            }
        val defaultVariant = Experiment16VideoOnboardingFlowVariants.Control
        // Control is the fallback twice: when the client has no variant for the flag, and when
        // fromValue returns null because the stored value is not a known variant.
        return Experiment16VideoOnboardingFlowVariants
            .fromValue(
                client
                    .variant(
                        "16-1-video-onboarding-flow",
                        Variant(
                            defaultVariant.value,
                        ),
                    ).value,
            ) ?: defaultVariant
    }

    /**
     * Gets the trial redesign experiment variant.
     *
     * @return The Experiment17TriggeredPostFreeTrialRedesignVariants.
     */
    fun trialRedesignVariant(): Experiment17TriggeredPostFreeTrialRedesignVariants {
        val client =
            synchronized(lock) {
                experimentClient
            }
        val defaultVariant = Experiment17TriggeredPostFreeTrialRedesignVariants.Control
        // Same double fallback to Control as onboardingVariant.
        return Experiment17TriggeredPostFreeTrialRedesignVariants
            .fromValue(
                client
                    .variant(
                        "17-0-triggered-post-free-trial-upgrade-screen-redesign",
                        Variant(
                            defaultVariant.value,
                        ),
                    ).value,
            ) ?: defaultVariant
    }

    /**
     * Reinitializes the Amplitude Experiments client with control variants.
     */
    private fun reinitializeWithControlVariants(controlVariants: Map<String, Variant>) {
        LogInstrumentation.i("AmplitudeExperiments", "Reinitializing Amplitude Experiments with control variants")

        try {
            val config =
                baseConfigBuilder()
                    .initialVariants(controlVariants)
                    .source(Source.LOCAL_STORAGE)
                    .build()

            val newClient =
                Experiment.c(
                    application,
                    application.getString(R.string.amplitude_experiments_api_key),
                    config,
                )

            val callbacks =
                synchronized(lock) {
                    // The client is swapped in the same lock as the flags, so a reader never sees
                    // the new client with stale flags. hasFailed is reset, so a second
                    // forceControlVariants call returns early.
                    experimentClient = newClient
                    isInitialized = true
                    hasFailed = false
                    ArrayList(pendingCallbacks).also { pendingCallbacks.clear() }
                }

            LogInstrumentation.i(
                "AmplitudeExperiments",
                "Amplitude Experiments reinitialized with control variants",
            )

            // Notify any pending callbacks
            if (callbacks.isNotEmpty()) {
                // This method runs on the caller's thread, so callbacks are posted to the main
                // thread, as on the other paths.
                coroutineScope.launch(Dispatchers.Main) {
                    callbacks.forEach { it.invoke(null) }
                }
            }
        } catch (e: Exception) {
            LogInstrumentation.e("AmplitudeExperiments", "Failed to reinitialize with control variants", e)
            val callbacks =
                synchronized(lock) {
                    isInitialized = true
                    // hasFailed stays true, so a later forceControlVariants call will try to
                    // reinitialize again.
                    hasFailed = true
                    ArrayList(pendingCallbacks).also { pendingCallbacks.clear() }
                }

            // Notify callbacks with the exception
            if (callbacks.isNotEmpty()) {
                coroutineScope.launch(Dispatchers.Main) {
                    callbacks.forEach { it.invoke(e) }
                }
            }
        }
    }

    /**
     * Waits for experiments to be initialized and calls the callback when ready.
     * If the initialization has already failed, the callback will still be invoked with an exception.
     *
     * @param callback Called when initialization is complete; ensure any operation that uses the
     * experiments is performed after this. The Exception parameter will be null on success,
     * or an exception on failure.
     */
    fun waitForInitialization(callback: (Exception?) -> Unit) {
        val (isComplete, previousError) =
            synchronized(lock) {
                // Queued under the same lock as the check, so a drain cannot run in between.
                if (!isInitialized) pendingCallbacks.add(callback)
                isInitialized to hasFailed
            }

        // Even when initialization is already done, the callback is posted to the main thread
        // instead of being called directly.
        if (isComplete) {
            // Already initialized, invoke callback immediately on main thread
            coroutineScope.launch(Dispatchers.Main) {
                // A past failure is reported as a new generic Exception, not the exception that
                // was originally caught.
                callback(if (previousError) Exception("Initialization failed") else null)
            }
        } else {
            // Not yet initialized; the callback was added to pending callbacks above.
            // Queued callbacks run when the initial fetch or a reinitialization finishes.
        }
    }
}

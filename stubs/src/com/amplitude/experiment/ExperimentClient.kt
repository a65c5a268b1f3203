// Stand-in for com.amplitude.experiment.ExperimentClient of Amplitude's Experiment Android SDK
// (com.amplitude:experiment-android-client), which no served artifact has. Only what the app calls.
// The experiment servers can't be reached here, so every fetch fails as the SDK's does offline, and
// the client answers from the initial variants it was configured with.
package com.amplitude.experiment

import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class ExperimentClient internal constructor(private val config: ExperimentConfig) {

    /** Fetches the user's variants; fails, since the experiment server can't be reached. */
    fun fetch(): Future<ExperimentClient> =
        CompletableFuture<ExperimentClient>().apply {
            completeExceptionally(IOException("experiment server ${config.serverUrl} unreachable"))
        }

    /** Every variant the client holds: the configured initial variants, nothing fetched. */
    fun all(): Map<String, Variant> = config.initialVariants

    /** The variant held for [key], or [fallback] when the client holds none. */
    fun variant(key: String, fallback: Variant): Variant = all()[key] ?: fallback
}

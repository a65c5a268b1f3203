// Stand-in for com.amplitude.experiment.Experiment of Amplitude's Experiment Android SDK
// (com.amplitude:experiment-android-client), which no served artifact has. Only what the app calls;
// the app calls its initializer by the shrinker's name c.
package com.amplitude.experiment

import android.app.Application

object Experiment {
    /** Creates the experiment client for [apiKey] with [config]. */
    @JvmStatic
    fun c(application: Application, apiKey: String, config: ExperimentConfig): ExperimentClient = ExperimentClient(config)
}

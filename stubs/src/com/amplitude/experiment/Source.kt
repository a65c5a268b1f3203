// Stand-in for com.amplitude.experiment.Source of Amplitude's Experiment Android SDK
// (com.amplitude:experiment-android-client), which no served artifact has. Only what the app calls.
package com.amplitude.experiment

/** Where the client takes variants from first: what it stored, or the configured initial variants. */
enum class Source {
    LOCAL_STORAGE,
    INITIAL_VARIANTS,
}

// Stand-in for com.amplitude.experiment.Variant of Amplitude's Experiment Android SDK
// (com.amplitude:experiment-android-client), which no served artifact has. Only what the app calls.
package com.amplitude.experiment

/** One experiment variant; [value] is the variant's value, e.g. "control". */
class Variant @JvmOverloads constructor(
    @JvmField val value: String? = null,
    @JvmField val payload: Any? = null,
)

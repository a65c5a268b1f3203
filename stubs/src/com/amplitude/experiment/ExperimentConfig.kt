// Stand-in for com.amplitude.experiment.ExperimentConfig of Amplitude's Experiment Android SDK
// (com.amplitude:experiment-android-client), which no served artifact has. Only what the app calls;
// the app calls four builder setters by the shrinker's one-letter names, kept here as they are.
package com.amplitude.experiment

/** The client settings the app gives: server addresses, switches, initial variants and source. */
class ExperimentConfig private constructor(
    @JvmField val serverUrl: String,
    @JvmField val flagsServerUrl: String,
    @JvmField val switchR: Boolean,
    @JvmField val switchF: Boolean,
    @JvmField val initialVariants: Map<String, Variant>,
    @JvmField val source: Source,
) {
    class Builder {
        private var serverUrl = "https://api.lab.amplitude.com/"
        private var flagsServerUrl = "https://flag.lab.amplitude.com/"
        private var switchR = true
        private var switchF = true
        private var initialVariants: Map<String, Variant> = emptyMap()
        private var source = Source.LOCAL_STORAGE

        /** The variants server address (serverUrl). */
        fun t(url: String) = apply { serverUrl = url }

        /** The flags server address (flagsServerUrl). */
        fun l(url: String) = apply { flagsServerUrl = url }

        /** One of the SDK's boolean switches, kept under the app's name for it. */
        fun r(value: Boolean) = apply { switchR = value }

        /** One of the SDK's boolean switches, kept under the app's name for it. */
        fun f(value: Boolean) = apply { switchF = value }

        fun initialVariants(variants: Map<String, Variant>) = apply { initialVariants = variants }

        fun source(value: Source) = apply { source = value }

        fun build() = ExperimentConfig(serverUrl, flagsServerUrl, switchR, switchF, initialVariants, source)
    }
}

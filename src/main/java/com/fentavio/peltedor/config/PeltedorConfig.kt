/*
 * Collects one widget's settings through the nested Builder; because the constructor is private,
 * build() is the only path in this code that creates a PeltedorConfig.
 */
package com.fentavio.peltedor.config

/** Settings of one story bar widget instance. */
class PeltedorConfig private constructor(
    userData: Map<String, String>,
    customParameter: String?,
    labels: Set<String>,
) : STRConfig(userData, customParameter, labels) {
    class Builder {
        private var userData: Map<String, String> = emptyMap()
        private var customParameter: String? = null
        /**
         * Unset values stay empty or null, so calling build() straight away gives a config with no
         * user data, parameter or labels.
         */
        private var labels: Set<String> = emptySet()

        fun setUserData(userData: Map<String, String>): Builder = apply { this.userData = userData }
        fun setCustomParameter(customParameter: String?): Builder = apply { this.customParameter = customParameter }
        fun setLabels(labels: Set<String>): Builder = apply { this.labels = labels }
        /**
         * Each call makes a new config from the values set so far, so one Builder can produce
         * several.
         */
        fun build(): PeltedorConfig = PeltedorConfig(userData, customParameter, labels)
    }
}

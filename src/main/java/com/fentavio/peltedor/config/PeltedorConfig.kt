package com.fentavio.peltedor.config

/**
 * Settings of one widget instance. userData fills the {{key}} templates of story texts;
 * customParameter identifies the user to the feed server.
 */
class PeltedorConfig private constructor(
    val userData: Map<String, String>,
    val customParameter: String?,
    val labels: Set<String>,
) {
    class Builder {
        private var userData: Map<String, String> = emptyMap()
        private var customParameter: String? = null
        private var labels: Set<String> = emptySet()

        fun setUserData(userData: Map<String, String>): Builder = apply { this.userData = userData }
        fun setCustomParameter(customParameter: String?): Builder = apply { this.customParameter = customParameter }
        fun setLabels(labels: Set<String>): Builder = apply { this.labels = labels }
        fun build(): PeltedorConfig = PeltedorConfig(userData, customParameter, labels)
    }
}

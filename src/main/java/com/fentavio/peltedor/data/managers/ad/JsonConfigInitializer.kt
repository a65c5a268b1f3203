/*
 * Acts as a JSON builder callback that turns on ignoring unknown keys.
 */
package com.fentavio.peltedor.data.managers.ad

import json.JsonConfigBuilder

internal object JsonConfigInitializer : (JsonConfigBuilder) -> Unit {
    override fun invoke(builder: JsonConfigBuilder) {
        builder.ignoreUnknownKeys = true
    }
}

/*
 * Builds a JSON converter through ResourceFetcher, configured by JsonConfigInitializer to ignore
 * unknown keys.
 */
package com.fentavio.peltedor.data.managers.ad

import jsonfactory.ResourceFetcher

internal object JsonConverterProvider : () -> Any {
    override fun invoke(): Any {
        return ResourceFetcher.createJson(JsonConfigInitializer)
    }
}

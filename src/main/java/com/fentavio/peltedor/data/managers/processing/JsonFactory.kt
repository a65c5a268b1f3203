/*
 * Each call builds a new Json configured by JsonConfigInitializer, which is imported here under
 * the alias JsonConfigBuilder.
 */
package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.data.managers.ad.JsonConfigInitializer as JsonConfigBuilder
import kotlinx.serialization.json.Json

internal class JsonFactory : () -> Json {
    override fun invoke(): Json {
        return Json(builderAction = JsonConfigBuilder)
    }
}

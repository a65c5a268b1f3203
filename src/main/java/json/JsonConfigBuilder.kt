package json

/** kotlinx.serialization's Json builder (JsonBuilder), as the stories data layer names it. */
typealias JsonConfigBuilder = kotlinx.serialization.json.JsonBuilder

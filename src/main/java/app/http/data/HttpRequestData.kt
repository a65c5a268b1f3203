/*
 * Holds one request's URL, method, headers, body, context and attributes. attributeKeys and
 * pluginConfig both read the map stored under io.ktor.client.engine.e_2.a.
 */
package app.http.data

import io.ktor.client.plugins.l0_2
import io.ktor.http.Url
import kotlinx.coroutines.e1_2
import uq.b0_2
import uq.w_2
import wq.g_2

class HttpRequestData(
	val url: Url,

	val method: b0_2,

	val headers: w_2,

	val body: g_2,

	val executionContext: e1_2,

	val attributes: io.ktor.util.e_2
) {
	/**
	 * Computed once at construction. A missing map gives an empty set.
	 */
	val attributeKeys: Set<*> =
		(attributes.e(io.ktor.client.engine.e_2.a) as Map<*, *>?)?.keys ?: emptySet<Any>()

	val pluginConfig:
			Any?
		get() {
			val key = l0_2.a
			return (attributes.e(io.ktor.client.engine.e_2.a) as Map<*, *>?)?.get(key)
		}

	override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}

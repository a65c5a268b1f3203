package app.http.data

import io.ktor.util.AttributeKey
import io.t1
import kotlinx.coroutines.u1_2
import uq.a0_2
import uq.b0_2
import uq.l0_2
import uq.v_2

class HttpRequestBuilder : a0_2 {
	/**
	 * Builder of the request URL.
	 */
	val url: l0_2 = l0_2()

	/**
	 * HTTP method used for the request.
	 */
	var method: b0_2 = b0_2.b


	/**
	 * Builder of the request headers.
	 */
	val headers: v_2 = v_2(2)


	/**
	 * HTTP request body.
	 */
	var body: Any = sq.b_2.a

	/**
	 * Request execution context.
	 */
	var executionContext: u1_2 = kotlinx.coroutines.c0_2.e()


	/**
	 * Custom attributes of the request.
	 */
	val attributes: io.ktor.util.e_2 = io.ktor.util.e_2()

	override fun a(): v_2 = headers

	/**
	 * Stores [value] under the request's attribute key, or removes the key when [value] is null.
	 */
	fun setAttributeValue(value: ar.a_2?) {
		if (value != null) {
			attributes.f(i_2.a, value)
			return
		}
		val key: AttributeKey<*> = i_2.a
		attributes.d().remove(key)
	}

	/**
	 * Copies the state of [builder] into this builder.
	 */
	fun copyFrom(builder: HttpRequestBuilder) {
		// Method and body are assigned by reference, so both builders share the same body object.
		method = builder.method
		body = builder.body

		val otherAttributes = builder.attributes
		// A null value here removes the key from this builder.
		setAttributeValue(otherAttributes.e(i_2.a) as ar.a_2?)

		t1.I(url, builder.url)
		// Reassign the encoded path segments after taking over the URL.
		url.e(url.h)
		io.ktor.util.b_2.a(headers, builder.headers)
		// The keys are put into a list first, so iteration does not run over the live key set
		// while attributes are written.
		for (key in otherAttributes.d().keys.toList()) {
			@Suppress("UNCHECKED_CAST")
			attributes.f(key as AttributeKey<Any>, otherAttributes.c(key))
		}
	}

}

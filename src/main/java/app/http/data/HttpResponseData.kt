/*
 * Holds one response's status, request time, headers, version, body and call context. responseDate
 * is stamped at construction from a Calendar for yq.a_2.a in Locale.ROOT.
 */
package app.http.data

import io.ktor.util.date.GMTDate
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import uq.d0_2
import uq.e0_2
import io.ktor.client.engine.okhttp.g_2

class HttpResponseData(
	val statusCode: e0_2,
	val requestTime: GMTDate,

	val headers: g_2,
	val version: d0_2,
	val body: Any,
	val callContext: CoroutineContext,
) {
	/**
	 * Time at which this response data was created.
	 */
	val responseDate: GMTDate = yq.a_2.b(Calendar.getInstance(yq.a_2.a, Locale.ROOT), null)


	/**
	 * Shows only the status code.
	 */
	override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"

}

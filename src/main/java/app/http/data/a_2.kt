/*
 * Wraps an HttpClientCall with request values copied once from HttpRequestData. coroutineContext
 * is instead read from the call on each access, and a() returns the same headers.
 */
package app.http.data

import io.ktor.client.call.HttpClientCall
import io.ktor.http.Url
import kotlin.coroutines.CoroutineContext
import uq.b0_2
import uq.u_2
import uq.w_2

class a_2(
	val call: HttpClientCall,
	data: HttpRequestData
) : b_2 {

	override val method: b0_2 = data.method
	override val url: Url = data.url
	val headers: w_2 = data.headers
	override val attributes: io.ktor.util.e_2 = data.attributes
	override val coroutineContext: CoroutineContext get() = call.coroutineContext

	override fun a(): u_2 = headers

	override fun d0(): HttpClientCall = call
}

/*
 * A request goes one of two ways. A StorylyDataRequest whose kept answer is still fresh is
 * answered on the spot with a made-up 304. Any other request goes onto one shared Volley queue,
 * which the private network below carries out over a single attempt. The reply is parsed into a
 * RawResponse and passed back through a coroutine on the listeners' scope. Both answers and errors
 * reach the handlers only through that scope, never on the thread that delivered them.
 */
package networking

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Header
import com.android.volley.Network
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.toolbox.NoCache
import com.fentavio.peltedor.data.managers.network.NetworkErrorHandler
import com.fentavio.peltedor.data.managers.network.NetworkResponseHandler
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch
import networkrequest.RawResponse
import networkrequest.RequestListeners
import networkrequest.StorylyDataRequest
import networkrequest.StorylyRequest

/**
 * The widget's HTTP client (Volley). Answers and failures go to NetworkResponseHandler and
 * NetworkErrorHandler on the listeners' scope. Calls go over HttpURLConnection (UrlConnectionNetwork:
 * Volley's own BasicNetwork/HurlStack names Apache HTTP classes the platform lacks). A feed request
 * whose kept answer has not expired is answered from it as a 304, without a call.
 */
class NetworkClient(context: Context) {
    /**
     * The queue is built and started on the first send and then shared by every send on this
     * client. NoCache means Volley keeps nothing, so the feed's own cache metadata is the only
     * cache.
     */
    private val queue: RequestQueue by lazy { RequestQueue(NoCache(), UrlConnectionNetwork).apply { start() } }

    fun send(request: StorylyRequest, listeners: RequestListeners) {
        // This is non-null only for a feed request whose kept answer matches this URL and has not
        // ended. For example, a cache end 10,000 ms ahead gives 10000 as the made-up answer's
        // cacheDuration.
        val freshFor = (request as? StorylyDataRequest)?.freshFor(System.currentTimeMillis())
        if (freshFor != null) {
            listeners.scope.launch {
                // The kept ETag goes in as an "Etag" header so the handler sees it as it would on
                // a real 304. It is null when no ETag was kept.
                val etag = request.cachedData?.metaData?.eTag?.let { mapOf("Etag" to it) }
                NetworkResponseHandler(RawResponse(HttpURLConnection.HTTP_NOT_MODIFIED, null, etag, freshFor), request, listeners)(this)
            }
            return
        }
        // A request with a body goes as a POST, and one without goes as a GET.
        queue.add(object : Request<RawResponse>(
            if (request.body == null) Method.GET else Method.POST,
            request.url,
            Response.ErrorListener { error -> listeners.scope.launch { NetworkErrorHandler(request, error, listeners)() } }
        ) {
            init {
                setShouldCache(false)
                // The timeout is 15 s, with zero retries and a backoff multiplier of 1, so each
                // request gets exactly one attempt.
                retryPolicy = DefaultRetryPolicy(15_000, 0, 1f)
            }

            override fun getHeaders(): Map<String, String> = request.headers
            override fun getBody(): ByteArray? = request.body?.toByteArray()
            override fun getBodyContentType(): String = "application/json; charset=utf-8"

            override fun parseNetworkResponse(response: NetworkResponse): Response<RawResponse> {
                // For example, "max-age=300" gives 300 s, stored as 300000 ms. A missing header or
                // a non-numeric value gives a null cacheDuration.
                val maxAge = response.headers?.get("Cache-Control")
                    ?.let { Regex("max-age=(\\d+)").find(it)?.groupValues?.get(1)?.toLongOrNull() }
                // The null cache entry means Volley stores nothing from this answer.
                return Response.success(
                    RawResponse(response.statusCode, response.data?.toString(Charsets.UTF_8), response.headers, maxAge?.times(1000)),
                    null
                )
            }

            override fun deliverResponse(response: RawResponse) {
                listeners.scope.launch { NetworkResponseHandler(response, request, listeners)(this) }
            }
        })
    }
}

/**
 * Volley's network over HttpURLConnection: the request's method, headers and body go out; 2xx and
 * 304 answers come back as they are, any other status as a ServerError carrying the answer.
 */
private object UrlConnectionNetwork : Network {
    override fun performRequest(request: Request<*>): NetworkResponse {
        val started = System.currentTimeMillis()
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = request.timeoutMs
            connection.readTimeout = request.timeoutMs
            connection.useCaches = false
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            // Only a non-null body switches the connection to POST; otherwise HttpURLConnection
            // keeps its default GET.
            request.body?.let { body ->
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", request.bodyContentType)
                connection.outputStream.use { it.write(body) }
            }
            val status = connection.responseCode
            // A status of 400 or above is read from errorStream, which can be null; in that case
            // the body is an empty array.
            val body = (if (status >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes() } ?: ByteArray(0)
            // headerFields lists the status line under a null key, which is dropped here.
            val headers = connection.headerFields.filterKeys { it != null }.flatMap { (name, values) -> values.map { Header(name, it) } }
            val response = NetworkResponse(status, body, status == HttpURLConnection.HTTP_NOT_MODIFIED, System.currentTimeMillis() - started, headers)
            // Any other status, such as 404 or 302, throws ServerError carrying the answer, and
            // Volley passes that to the request's ErrorListener.
            if (status !in 200..299 && status != HttpURLConnection.HTTP_NOT_MODIFIED) throw ServerError(response)
            return response
        } finally {
            // This runs in finally, so the connection is closed even after a throw.
            connection.disconnect()
        }
    }
}

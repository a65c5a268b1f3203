package networking

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.fentavio.peltedor.data.managers.network.NetworkErrorHandler
import com.fentavio.peltedor.data.managers.network.NetworkResponseHandler
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import networkrequest.RawResponse
import networkrequest.RequestListeners
import networkrequest.StorylyDataRequest
import networkrequest.StorylyRequest

/**
 * The widget's HTTP client (Volley). Answers and failures go to NetworkResponseHandler and
 * NetworkErrorHandler on the listeners' scope. A feed request whose kept answer has not expired is
 * answered from it as a 304, without a call.
 */
class NetworkClient(context: Context) {
    private val queue: RequestQueue by lazy { RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() } }

    fun send(request: StorylyRequest, listeners: RequestListeners) {
        val freshFor = (request as? StorylyDataRequest)?.freshFor(System.currentTimeMillis())
        if (freshFor != null) {
            listeners.scope.launch {
                NetworkResponseHandler(RawResponse(HttpURLConnection.HTTP_NOT_MODIFIED, null, null, freshFor), request, listeners)(this)
            }
            return
        }
        queue.add(object : Request<RawResponse>(
            if (request.body == null) Method.GET else Method.POST,
            request.url,
            Response.ErrorListener { error -> listeners.scope.launch { NetworkErrorHandler(request, error, listeners)() } }
        ) {
            init {
                setShouldCache(false)
                retryPolicy = DefaultRetryPolicy(15_000, 0, 1f)
            }

            override fun getHeaders(): Map<String, String> = request.headers
            override fun getBody(): ByteArray? = request.body?.toByteArray()
            override fun getBodyContentType(): String = "application/json; charset=utf-8"

            override fun parseNetworkResponse(response: NetworkResponse): Response<RawResponse> {
                val maxAge = response.headers?.get("Cache-Control")
                    ?.let { Regex("max-age=(\\d+)").find(it)?.groupValues?.get(1)?.toLongOrNull() }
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

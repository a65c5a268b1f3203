package testsupport

import com.briroria.tappingsolution.network.TappingApi
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import serialization.CacheSerializer
import java.net.InetSocketAddress

/**
 * A loopback HTTP server for the API client tests whose backend answers a fixed way: [reply] gives
 * each request's HTTP status and JSON body from its path.
 */
class ReplyServer(reply: (path: String) -> Pair<Int, String>) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (status, json) = reply(exchange.requestURI.path)
            val body = json.toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** The app's API client pointed at this server, through [client] where a test adds interceptors. */
    fun api(client: OkHttpClient = OkHttpClient()): TappingApi =
        Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/app/scripts/").client(client)
            .addConverterFactory(GsonConverterFactory.create(CacheSerializer.gson)).build().create(TappingApi::class.java)

    fun stop() = server.stop(0)
}

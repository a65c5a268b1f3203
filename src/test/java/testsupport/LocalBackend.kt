package testsupport

import com.briroria.tappingsolution.network.TappingApi
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import serialization.CacheSerializer
import java.net.InetSocketAddress

/**
 * A backend on loopback for one test class: every request is answered by [reply], which gives the
 * HTTP status and body for the request's path.
 */
class LocalBackend(reply: (path: String) -> Pair<Int, String>) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (status, text) = reply(exchange.requestURI.path)
            val body = text.toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** The app's API client pointed at this backend. */
    fun api(client: OkHttpClient = OkHttpClient()): TappingApi = tappingApi("http://127.0.0.1:${server.address.port}/app/scripts/", client)

    fun stop() = server.stop(0)
}

/** The app's API client, with the app's Gson, on [baseUrl]. */
fun tappingApi(baseUrl: String, client: OkHttpClient = OkHttpClient()): TappingApi =
    Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(CacheSerializer.gson)).build().create(TappingApi::class.java)

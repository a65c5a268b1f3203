package imagingnetwork

import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** Fetches the bytes of an artwork URL through the given OkHttp client. */
class HttpFetcherFactory(private val client: OkHttpClient) {

    fun fetch(uri: Uri): ByteArray =
        client.newCall(Request.Builder().url(uri.toString()).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $uri")
            response.body!!.bytes()
        }
}

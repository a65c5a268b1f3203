package networkrequest

/** An HTTP answer as the network client got it; cacheDuration (ms) from its Cache-Control max-age. */
class RawResponse(
    val statusCode: Int,
    val body: String?,
    val headers: Map<String, String>?,
    val cacheDuration: Long?
)

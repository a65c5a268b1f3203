package app.json

import com.briroria.tappingsolution.network.utils.Status

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    /**
     * Builds the loaded and failed results.
     */
    companion object {
        /** A loaded result. */
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

        /** A loaded result, under the name some callers use. */
        fun <T> create(data: T): Resource<T> = success(data)

        /** A failed request with the text to show. */
        fun error(message: String): Resource<Nothing> = Resource(Status.ERROR, null, message)
    }
}

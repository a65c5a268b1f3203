package callbacks

import com.briroria.tappingsolution.models.BaseResponse
import io.ResultUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The older client's reply handler: a successful reply's body goes to onResponse (and from there
 * to onSuccess); a refused call (the backend's message, else the HTTP status) or a failed one goes
 * to onError.
 */
abstract class ResponseCallback : Callback<BaseResponse> {
    abstract fun onError(e: Error?)

    open fun onResponse(response: BaseResponse?) {
        onSuccess(response)
    }

    open fun onSuccess(response: BaseResponse?) {
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.isSuccessful) return onResponse(response.body())
        onError(Error(ResultUtils.backendMessage(response) ?: "HTTP ${response.code()}"))
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        onError(Error(t.message, t))
    }
}

/**
 * Hands any backend call whose reply is a BaseResponse (a User, AmplitudeUserProps...) to a reply
 * handler typed for another reply: a ResponseCallback, or a Java handler on io.ResultUtils (a raw Callback).
 */
fun <T : BaseResponse?> Call<T>.enqueue(callback: Callback<*>) {
    @Suppress("UNCHECKED_CAST")
    enqueue(callback as Callback<T>)
}

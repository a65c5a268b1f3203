package callbacks

/** Told the outcome of an older-client request: the reply, or why it failed. */
interface ApiCallback {
    fun onSuccess(response: Any?)

    fun onError(error: Error?)
}

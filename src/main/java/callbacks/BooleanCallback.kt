package callbacks

/**
 * Told when a request finishes: onSuccess with its result (a Boolean or the reply), onError
 * with the reason it failed.
 */
interface BooleanCallback {
    fun onSuccess(result: Any?)

    fun onError(error: Error)

    /** Runs [block] and reports its answer through onSuccess. */
    suspend fun fetchAndNotify(block: suspend () -> Boolean) {
        onSuccess(block())
    }
}

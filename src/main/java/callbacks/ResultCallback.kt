package callbacks

/** Told the outcome of a request: its value, or why it failed. */
interface ResultCallback<T> {
    fun onSuccess(value: T)

    fun onFailure(e: Error)
}

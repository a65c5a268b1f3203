package networkrequest

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import networking.NetworkClient

/**
 * Sends the processor's requests and hands their answers back on the processor's own context
 * (coroutineContext): results to resultCallback, failures to errorCallback.
 */
class RequestListeners(val context: Context, coroutineContext: CoroutineContext) {
    val scope = CoroutineScope(coroutineContext)
    var resultCallback: ((FetchResult) -> Unit)? = null
    var errorCallback: ((String) -> Unit)? = null
    val onResult: ((FetchResult) -> Unit)? get() = resultCallback
    val onError: ((String) -> Unit)? get() = errorCallback
    private val client by lazy { NetworkClient(context) }

    fun send(request: StorylyRequest) = client.send(request, this)
}

package callbacks

import io.ResultUtils

/**
 * A backend reply handler whose failures arrive as onError; replies and failures are sorted as
 * in ResultUtils.
 */
abstract class BaseResponseHandler : ResultUtils() {
    open fun onError(e: Error) {
    }

    override fun onFailure(error: Error) {
        onError(error)
    }
}

package callbacks

/** The download callbacks' name for [ResponseCallback], the older client's reply handler (onError, onSuccess). */
typealias ResultCallbackAdapter = ResponseCallback

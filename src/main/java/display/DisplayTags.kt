package display

/**
 * Log tag taken from the WindowMetricsProvider simple class name.
 */
internal object DisplayTags {

    /***************************************************
     * Please use TAG whenever you log something.
     ***************************************************/
    val TAG = WindowMetricsProvider::class.java.simpleName.toString()
}

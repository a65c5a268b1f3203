package listeners

/** Receives a yes/no answer (RevenueCatManager.logInUser: whether the RevenueCat customer was new). */
fun interface BooleanCallback {
    fun callback(value: Boolean)
}

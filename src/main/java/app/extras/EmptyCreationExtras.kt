/*
 * Shared extras holder that never stores entries and answers every lookup with null.
 */
package app.extras

public object EmptyCreationExtras : CreationExtras() {
    override fun <T> get(key: Key<T>): T? = null
}

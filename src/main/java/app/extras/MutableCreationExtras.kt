/*
 * Writable extras that start as a copy of another holder's entries, so later writes never touch
 * the source holder.
 */
package app.extras

public class MutableCreationExtras public constructor(
    initialExtras: CreationExtras = EmptyCreationExtras,
) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    /**
     * Sets a new value for the [key]
     */
    public operator fun <T> set(key: Key<T>, t: T?) {
        // Storing null still adds the key, so this holder no longer equals an empty one.
        map[key] = t
    }
}

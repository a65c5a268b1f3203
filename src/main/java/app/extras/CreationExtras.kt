package app.extras

public abstract class CreationExtras {
    /**
     * The map of extras. It is mutable because [MutableCreationExtras] writes into it.
     */
    internal val map = mutableMapOf<Key<*>, Any?>()

    /**
     * Returns the element associated with the given [key], or `null` if there is no such element in
     * the extras.
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    override fun equals(other: Any?): Boolean = if (other is CreationExtras) {
        // Equality and hash use only the map, so an empty MutableCreationExtras equals
        // EmptyCreationExtras.
        map == other.map
    } else {
        false
    }

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = "CreationExtras(extras=$map)"
}

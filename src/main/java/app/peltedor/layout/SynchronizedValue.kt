/*
 * Wraps one value so that get, set and transform each lock on the holder.
 */
package app.peltedor.layout

class SynchronizedValue<T>(var value: T) {

    fun get(): T = synchronized(this) { value }

    fun set(value: T): Unit = synchronized(this) { this.value = value }

    fun transform(f: (T) -> T): T = synchronized(this) { value = f(value); value }
}

package androidx.collection

/** The shrinker's name for androidx.collection's LongSparseArray; its members below under their shrinker names. */
typealias y_2<E> = LongSparseArray<E>

/** LongSparseArray() with the default capacity; the shrunk constructor's marker argument is unused. */
fun <E> y_2(@Suppress("UNUSED_PARAMETER") marker: Nothing?): LongSparseArray<E> = LongSparseArray()

/** put. */
fun <E> LongSparseArray<E>.g(key: Long, value: E) = put(key, value)

/** containsKey. */
fun <E> LongSparseArray<E>.b(key: Long): Boolean = containsKey(key)

/** get. */
fun <E> LongSparseArray<E>.c(key: Long): E? = get(key)

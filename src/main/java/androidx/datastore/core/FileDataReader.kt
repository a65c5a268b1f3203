package androidx.datastore.core

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileDataReader<T>(val file: File, val serializer: Serializer<T>) : ReadScope<T> {
    val closed = AtomicBoolean(false)

    override suspend fun readData(): T {
        // Reading after close fails with IllegalStateException from check.
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use {
                serializer.readFrom(it)
            }
        } catch (exception: FileNotFoundException) {
            // A still-missing file yields the serializer's default value. A second
            // FileNotFoundException from the retry propagates.
            if (file.exists()) {
                // The file may have appeared after the first attempt, so read it again
                FileInputStream(file).use {
                    serializer.readFrom(it)
                }
            } else {
                // If file does not exist, return default value
                serializer.defaultValue
            }
        }
    }

    override fun close() {
        closed.set(true)
    }
}

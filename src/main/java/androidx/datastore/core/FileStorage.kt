package androidx.datastore.core

import java.io.File

internal class FileStorage<T>(
    val serializer: Serializer<T>,
    val coordinatorProducer: (File) -> InterProcessCoordinator,
    val produceFile: () -> File
) {

    /**
     * Creates a FileStorage which uses the default InterProcessCoordinator for the given file.
     */
    constructor(
        serializer: Serializer<T>,
        produceFile: () -> File
    ) : this(
        serializer,
        { file -> ReadWriteFileLock(file.absolutePath) },
        produceFile
    )

    companion object {
        val lock = Any()

        // There is one set for all FileStorage instances of any type. Adding a path already
        // present leaves it unchanged.
        val activeFiles = mutableSetOf<String>()
    }
}

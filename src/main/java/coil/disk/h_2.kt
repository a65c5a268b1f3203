package coil.disk

/** The shrinker's name for Coil's [RealDiskCache]; the shrunk constructor takes the file system before the directory. */
fun h_2(maxSize: Long, fileSystem: okio.FileSystem, directory: okio.Path, cleanupDispatcher: kotlinx.coroutines.CoroutineDispatcher): DiskCache =
    RealDiskCache(maxSize, directory, fileSystem, cleanupDispatcher)

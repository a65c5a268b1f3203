package fu

/** The shrinker's name for okio FileSystem's companion. */
object m {
    /** FileSystem.SYSTEM, the local file system. */
    @JvmField val a: okio.FileSystem = okio.FileSystem.SYSTEM
}

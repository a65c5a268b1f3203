package cs

/** The shrinker's name for kotlin.io FilesKt. */
object l_2 {
    /** File.resolve(relative). */
    @JvmStatic fun i(file: java.io.File, relative: String): java.io.File = file.resolve(relative)
}

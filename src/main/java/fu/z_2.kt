package fu

import okio.Path.Companion.toOkioPath

/** The shrinker's name for okio Path's companion functions. */
object z_2 {
    /** File.toOkioPath(), the okio path of a file. */
    @JvmStatic fun v(file: java.io.File): okio.Path = file.toOkioPath()
}

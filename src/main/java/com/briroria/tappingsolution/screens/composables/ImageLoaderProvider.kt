/*
 * Builds one of two objects from the app context, depending on mode. Mode 0 configures the builder
 * from ba.a_2 with maxSizePercent 0.25 and strong references, then returns its build result. Any
 * other mode creates an image_cache folder path under the app's cache directory and passes it,
 * with a byte limit, a file system and a dispatcher, to coil.disk.h_2.
 */
package com.briroria.tappingsolution.screens.composables

import android.content.Context
import android.os.StatFs
import com.briroria.tappingsolution.application.MyApp

class ImageLoaderProvider(
    val app: MyApp,
    val mode: Int
) : Function0<Any> {
    /**
     * Nothing is kept between calls, so each invoke constructs a fresh object.
     */
    override fun invoke(): Any {
        val context: Context = app
        // Every mode value other than 0 takes the second branch.
        return when (mode) {
            0 -> {
                val builder = ba.a_2(context)
                builder.maxSizePercent(0.25)
                builder.strongReferencesEnabled(true)
                builder.build()
            }
            else -> {
                val fileSystem = fu.m.a
                kotlinx.coroutines.l0_2.a
                val cleanupDispatcher = us.c_2.b
                val cacheDir = context.cacheDir
                // The folder sits under cacheDir, which Android may clear when storage runs low.
                val file = cs.l_2.i(cacheDir, "image_cache")
                fu.a0_2.b
                val directory = fu.z_2.v(file)
                var maxSize: Long
                // The size percentage is 0, so the fixed limit of 250 MiB applies
                if (0.0 > 0.0) {
                    maxSize = 10485760L
                    try {
                        val directoryFile = directory.toFile()
                        directoryFile.mkdir()
                        val absolutePath = directoryFile.absolutePath
                        val stats = StatFs(absolutePath)
                        maxSize = ls.p_2.d(
                            (0.0 * stats.blockCountLong * stats.blockSizeLong).toLong(),
                            10485760L,
                            262144000L
                        )
                    } catch (e: Exception) {
                    }
                } else {
                    maxSize = 262144000L
                }
                coil.disk.h_2(maxSize, fileSystem, directory, cleanupDispatcher)
            }
        }
    }
}

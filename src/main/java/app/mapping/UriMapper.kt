/*
 * Maps one piece of request data to the value an image fetch works with, and the type fixed at
 * construction picks the conversion, so each instance handles one kind of input. The data is cast
 * unchecked to the kind that type expects, so a mismatch throws ClassCastException. Inputs a
 * branch rejects give null, except an unknown resource name in type 4, which throws
 * IllegalStateException.
 */
package app.mapping

import android.content.res.Resources
import android.net.Uri
import app.net.WebUrl
import app.text.BuilderUtils
import coil.request.Options
import coil.util.f_2
import java.io.File
import java.nio.ByteBuffer

/**
 * Converts request data into a form the image loader can fetch; [type] selects the conversion:
 *  - 0: byte array -> ByteBuffer
 *  - 1: file Uri -> File
 *  - 2: web url -> String
 *  - 3: resource id -> android.resource Uri
 *  - 4: android.resource Uri with type/name segments -> android.resource Uri with the id
 *  - else: String -> Uri
 */
class UriMapper(val type: Int) {
    fun map(data: Any, options: Options): Any? {
        return when (type) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                if (!f_2.d(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if ((path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme != "file") {
                                // With no scheme the whole string serves as the path, so
                                // "/sdcard/a.png" maps to File("/sdcard/a.png").
                                return File(uri.toString())
                            }
                            val filePath = uri.path
                            if (filePath != null) {
                                return File(filePath)
                            }
                        }
                    }
                }
                null
            }
            2 -> (data as WebUrl).url
            3 -> {
                val resId = (data as Number).toInt()
                val context = options.context
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://${context.packageName}/$resId")
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        // Throws PackageManager.NameNotFoundException when no installed package
                        // matches the authority.
                        val resources = options.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val resourceType = pathSegments[0]
                        val id = resources.getIdentifier(pathSegments[1], resourceType, packageName)
                        // getIdentifier returns 0 when no resource of that type and name exists,
                        // and that case is treated as an error rather than null.
                        if (id == 0) {
                            val message = BuilderUtils.concat(uri, "Invalid android.resource URI: ")
                            throw IllegalStateException(message.toString())
                        }
                        return Uri.parse("android.resource://$packageName/$id")
                    }
                }
                null
            }
            else -> Uri.parse(data as String)
        }
    }
}

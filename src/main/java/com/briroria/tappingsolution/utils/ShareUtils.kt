/*
 * Shares text, and optionally an image fetched from a URL, through the system share chooser. Both
 * static entry points forward to share. share builds an ACTION_SEND intent, then on an IO
 * coroutine downloads the image into a fixed file in the app's external pictures directory and
 * exposes it through a FileProvider. It then switches to the main thread to run onLaunch and start
 * the chooser. A null picUrl skips the image step entirely.
 */
package com.briroria.tappingsolution.utils

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import callbacks.ApiCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareUtils {

    /**
     * Java-callable form with no completion hook; sendDirect becomes isNewTask, which adds
     * FLAG_ACTIVITY_NEW_TASK so the chooser can be started from a context that is not an activity.
     */
    @JvmStatic
    fun shareText(
        context: Context,
        title: String?,
        description: String?,
        image: String?,
        sendDirect: Boolean
    ) {
        share(
            context = context,
            title = title,
            description = description,
            picUrl = image,
            isNewTask = sendDirect, onLaunch = {}
        )
    }

    /**
     * Like shareText, but calls onSuccess(true) on a non-null callback on the main thread just
     * before the chooser starts, so it signals launch, not that the user picked a target.
     */
    @JvmStatic
    fun shareTextWithCallback(
        context: Context,
        title: String?,
        description: String?,
        image: String?,
        sendDirect: Boolean,
        callback: ApiCallback?
    ) {
        share(
            context = context,
            title = title,
            description = description,
            picUrl = image,
            isNewTask = sendDirect, onLaunch = {
                if (callback != null) {
                    callback.onSuccess(true)
                }
            }
        )
    }

    fun share(
        context: Context,
        title: String?,
        description: String?,
        picUrl: String?,
        isNewTask: Boolean = false,
        onLaunch: () -> Unit = {}
    ) {
        // Stays null when there is no picUrl, so no stream or clip data is attached.
        var thumbUri: Uri? = null
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, description)
            putExtra(Intent.EXTRA_TITLE, title)
            // The title is sent as both title and subject, since receiving apps read one or the
            // other.
            putExtra(Intent.EXTRA_SUBJECT, title)
            // Add intent FLAG to give read permission to thumbnail
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        // Everything below runs asynchronously, so share returns before the download and the
        // chooser happen.
        CoroutineScope(Dispatchers.IO).launch {
            picUrl?.let {
                // Suspends until the download finishes; the URI is attached both as EXTRA_STREAM
                // and as clip data, so the read grant flag applies to it.
                thumbUri =
                    getLocalBitmapUri(context, picUrl).await()
                sendIntent.putExtra(Intent.EXTRA_STREAM, thumbUri).apply {
                    sendIntent.clipData = ClipData.newRawUri("Preview", thumbUri)
                }
            }

            // onLaunch and startActivity run on the main thread, after any image has been
            // attached.
            withContext(Dispatchers.Main) {
                onLaunch()

                // A null title lets the chooser use its default heading.
                val chooserIntent = Intent.createChooser(sendIntent, null)

                if (isNewTask) {
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                context.startActivity(chooserIntent)
            }

        }

    }

    /**
     * Returns a Deferred so share can await the download; an empty url resolves to null at once,
     * and an IOException is logged and also yields null.
     */
    private fun getLocalBitmapUri(context: Context, url: String): Deferred<Uri?> {
        return CoroutineScope(Dispatchers.IO).async {
            var bitmapUri: Uri? = null
            if (url.isEmpty()) {
                return@async bitmapUri
            }
            try {
                // decodeStream yields null for data it cannot decode, which skips the file write
                // and leaves the result null.
                BitmapFactory.decodeStream(URL(url).openStream())?.run {
                    // The fixed name means each share overwrites the previous image.
                    val file = File(
                        context.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES
                        ), "share-image" + ".png"
                    )
                    val fileOutputStream = FileOutputStream(file)
                    // PNG is lossless, so the quality value 90 is ignored.
                    this.compress(
                        Bitmap.CompressFormat.PNG,
                        90,
                        fileOutputStream
                    )
                    fileOutputStream.close()
                    // Needs a FileProvider registered under packageName plus ".provider" whose
                    // paths cover the external pictures directory.
                    bitmapUri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        file
                    )
                }
            } catch (ioExcept: IOException) {
                Log.e("ShareUtils", "IOException while getting local bitmap uri", ioExcept)
            }
            return@async bitmapUri
        }
    }

}

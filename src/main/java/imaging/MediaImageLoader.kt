/*
 * Turns artwork into bitmaps for media3: decodeBitmap and loadBitmap both run on one fixed pool of
 * threadCount threads, loadBitmap fetching the bytes first, and both go through decode, so
 * failures reach the caller as the future's exception.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.media3.common.util.BitmapLoader
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import imagingconfig.MediaImageLoaderBuilder
import java.io.IOException
import java.util.concurrent.Executors

/** The media session's artwork loader: fetches with the builder's fetcher, decodes on its threads. */
class MediaImageLoader(builder: MediaImageLoaderBuilder) : BitmapLoader {

    private val fetcher = builder.fetcherFactory
    private val executor =
        MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(builder.threadCount))

    override fun supportsMimeType(mimeType: String): Boolean = mimeType.startsWith("image/")

    override fun decodeBitmap(data: ByteArray): ListenableFuture<Bitmap> =
        executor.submit<Bitmap> { decode(data) }

    override fun loadBitmap(uri: Uri): ListenableFuture<Bitmap> =
        executor.submit<Bitmap> {
            // With no fetcher set on the builder, every URI load fails with an IOException.
            val data = fetcher?.fetch(uri) ?: throw IOException("No fetcher for $uri")
            decode(data)
        }

    /**
     * BitmapFactory returns null for bytes it cannot read, and that becomes an IOException.
     */
    private fun decode(data: ByteArray): Bitmap =
        BitmapFactory.decodeByteArray(data, 0, data.size) ?: throw IOException("Cannot decode image")
}

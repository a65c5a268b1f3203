package imagingconfig

import android.content.Context
import imagingnetwork.HttpFetcherFactory

/** Settings of a [imaging.MediaImageLoader]: its context, thread count and fetcher. */
class MediaImageLoaderBuilder(val context: Context, val threadCount: Int) {
    var fetcherFactory: HttpFetcherFactory? = null
}

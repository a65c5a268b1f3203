package networkrequest

import app.peltedor.processing.InternalData
import com.fentavio.peltedor.data.managers.processing.ProcessingListener

/** Fetched data and the queue item kind that asked for it. */
class FetchResult(val processingListener: ProcessingListener, val data: InternalData)

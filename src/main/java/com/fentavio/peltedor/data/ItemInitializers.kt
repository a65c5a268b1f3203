package com.fentavio.peltedor.data

/** Per-item state of a story, empty until its layers store something. */
internal object DefaultStateFactory : () -> MutableMap<String, Any?> {
    override fun invoke(): MutableMap<String, Any?> = HashMap()
}

/** The media a story shows: its own, else the default media it was given. */
internal class MediaInitializer(private val item: PeltedorItem) : () -> PeltedorItemMedia? {
    override fun invoke(): PeltedorItemMedia? = item.media ?: item.defaultMedia
}

/** The picture shown before a story has loaded: its preview, else its thumbnail. */
internal class PreviewInitializer(private val item: PeltedorItem) : () -> String? {
    override fun invoke(): String? = item.previewUrl ?: item.thumbnailUrl
}

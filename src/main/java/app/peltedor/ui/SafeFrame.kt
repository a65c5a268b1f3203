package app.peltedor.ui

/**
 * The area of the story media that layers are placed in (the aspect-fit rect inside the
 * presenter), in px: its top-left corner and size.
 */
internal data class SafeFrame(val x: Float, val y: Float, val width: Float, val height: Float)

package app.peltedor.ui

/**
 * An image layer's picture failed to load (posted to the main thread): action 1, its layer
 * picture, fails the layer; any other action, a picture shown later, is only not shown.
 */
internal class BitmapLoadRunnable(private val owner: StoryLayerView2, private val action: Int) : Runnable {
    override fun run() {
        if (action == 1) owner.onLayerLoadFail.invoke()
    }
}

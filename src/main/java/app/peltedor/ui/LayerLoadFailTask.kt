/*
 * Runnable that calls onLayerLoadFail on its GifLayerView when it runs; mode 0 and every other
 * mode take the same path.
 */
package app.peltedor.ui

internal class LayerLoadFailTask(private val host: GifLayerView, private val mode: Int) : Runnable {

    override fun run() = when (mode) {
        0 -> {
            host.onLayerLoadFail()
        }
        else -> {
            host.onLayerLoadFail()
        }
    }
}

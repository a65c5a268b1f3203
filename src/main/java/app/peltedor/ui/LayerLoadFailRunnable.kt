/*
 * Main-thread task that reports a layer load failure to its QuizLayerView2; both mode values call
 * onLayerLoadFail.
 */
package app.peltedor.ui

internal class LayerLoadFailRunnable(private val owner: QuizLayerView2, private val mode: Int) : Runnable {

    override fun run() = when (mode) {
        0 -> owner.onLayerLoadFail()
        else -> owner.onLayerLoadFail()
    }
}

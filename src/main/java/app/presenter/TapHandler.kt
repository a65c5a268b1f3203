/*
 * Sealed base for tap handlers; release does nothing unless overridden.
 */
package app.presenter

internal sealed class TapHandler(
    private val owner: StoryPresenterState
) {

    abstract fun onTap(clickCoordinates: Pair<Float, Float>)

    open fun onRelease(clickCoordinates: Pair<Float, Float>) {}
}

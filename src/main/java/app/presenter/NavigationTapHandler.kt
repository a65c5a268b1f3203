/*
 * Turns a tap into a move to the previous or next story, based on where the tap falls along the
 * tapCoordinates height.
 */
package app.presenter

internal class NavigationTapHandler(
    private val owner: StoryPresenterState
) : TapHandler(owner) {
    override fun onTap(clickCoordinates: Pair<Float, Float>) {
        // In a left-to-right layout, the first 25% means previous; in a right-to-left layout, 75%
        // and above means previous. With a height of 1000, a tap at 250 is "previous" in
        // left-to-right, and a tap at 750 is "previous" in right-to-left.
        if (owner.isLayoutDirectionLtr()) {
            if (clickCoordinates.second <= owner.tapCoordinates.second * 0.25f) {
                owner.onPreviousClick.invoke()
            } else {
                owner.onNextClick.invoke(true)
            }
        } else {
            if (clickCoordinates.second < owner.tapCoordinates.second * 0.75f) {
                owner.onNextClick.invoke(true)
            } else {
                owner.onPreviousClick.invoke()
            }
        }
    }
}

/*
 * Kind 0 detaches the feed's layout manager and replaces its items with an empty list. Any other
 * kind disables scrolling on the selected group's view, then starts its story.
 */
package app.reels

class ReelsGroupAction(val owner: PeltedorGroupRecyclerView, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { owner.layoutManager = null; owner.peltedorGroupItems = ArrayList() }
            else -> { owner.findGroupViewAt(owner.selectedPeltedorGroupIndex)?.disableScroll(); owner.findGroupViewAt(owner.selectedPeltedorGroupIndex)?.startStory() }
        }
    }
}

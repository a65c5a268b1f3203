package app.reels

/**
 * Runnable that performs a deferred action on [ReelsStoryGroupView], selected by [action].
 */
internal class DeferredGroupAction(val group: ReelsStoryGroupView, val action: Int) : Runnable {
    override fun run() {
        // Only 0 records an impression; every other value advances the story.
        when (action) {
            0 -> ReelsStoryGroupView.trackImpression(group)
            else -> group.advanceStory()
        }
    }
}

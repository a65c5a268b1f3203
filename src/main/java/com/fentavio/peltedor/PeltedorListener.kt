package com.fentavio.peltedor

import com.fentavio.peltedor.analytics.PeltedorEvent

/** Callbacks of a PeltedorView; every one has an empty default. */
interface PeltedorListener {
    /** The story group list is ready. */
    fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {}

    /** The feed could not be loaded. */
    fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {}

    /** The full-screen story view opened. */
    fun peltedorStoryShown(peltedorView: PeltedorView) {}

    /** A story could not be shown. */
    fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {}

    /** The full-screen story view closed. */
    fun peltedorStoryDismissed(peltedorView: PeltedorView) {}

    /** A user action or widget happening. */
    fun peltedorEvent(
        peltedorView: PeltedorView,
        event: PeltedorEvent,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {}

    /** The user clicked a story's call-to-action; the app opens story.actionUrl. */
    fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {}

    /** The user answered or used an interactive layer. */
    fun peltedorUserInteracted(
        peltedorView: PeltedorView,
        storyGroup: StoryGroup,
        story: Story,
        storyComponent: StoryComponent
    ) {}
}

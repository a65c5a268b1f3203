// Stands for the merged r0_2's handleStoryEvent (out of the build): a stories row's events go to analytics under its
// source; kind 9 is the Library's ("tappingLibrary"), kind 5 the dashboard's ("dashboard").
package com.briroria.tappingsolution.screens.home.library

import androidx.core.content.edit
import app.analytics.AmplitudeTracker
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.analytics.PeltedorEvent
import handlers.UserActionHandler

class StoryEventAnalytics(
    private val tracker: AmplitudeTracker,
    private val prefs: UserPreferenceManager,
    private val source: String,
) : UserActionHandler {
    constructor(viewModel: LibraryViewModel) : this(viewModel.analytics, viewModel.preferencesManager, "tappingLibrary")

    override fun invoke(story: Any?, event: Any?, group: Any?) {
        val title = (group as StoryGroup).title
        // Story names are 1-based: the story at index 0 is "<title> 1".
        val storyName = (story as Story).title + " ${story.index + 1}"
        when (event as PeltedorEvent) {
            PeltedorEvent.StoryGroupOpened -> {
                tracker.trackEvent("Story Group Opened", "Group Name", title)
                // The first-interaction event is sent once: the flag is cleared right after it.
                if (prefs.isFirstInteractionWithPeltedor()) {
                    tracker.amplitude.track("First Peltedor Interaction")
                    prefs.sharedPreferences.edit { putBoolean("IS_FIRST_INTERACTION_WITH_PELTEDOR", false) }
                }
                tracker.trackPeltedorInteraction(mapOf("Source" to source, "Group Name" to title))
            }
            PeltedorEvent.StoryGroupNextSwiped -> tracker.trackEvent("Story Group Next Swiped", "Group Name", title)
            PeltedorEvent.StoryGroupPreviousSwiped -> tracker.trackEvent("Story Group Previous Swiped", "Group Name", title)
            PeltedorEvent.StoryGroupClosed -> tracker.trackEvent("Story Group Closed", "Group Name", title)
            PeltedorEvent.StoryGroupDeepLinkOpened -> tracker.trackStoryGroupDeepLinkOpened()
            PeltedorEvent.StoryNextClicked -> tracker.trackEvent("Story Next Clicked", "Story Name", storyName)
            PeltedorEvent.StoryPreviousClicked -> tracker.trackEvent("Story Previous Clicked", "Story Name", storyName)
            // Only the action URL's last path segment is reported; none when it is missing or empty.
            PeltedorEvent.StoryCTAClicked -> story.actionUrl?.split("/")?.last()?.takeIf { it.isNotEmpty() }
                ?.let { tracker.trackEvent("Story CTA Clicked", "End URL", it) }
            PeltedorEvent.StoryPollAnswered -> tracker.trackEvent("Story Interacted With Using", "Type", "Poll")
            PeltedorEvent.StoryEmojiClicked -> tracker.trackEvent("Story Interacted With Using", "Type", "Emoji")
            PeltedorEvent.StoryQuizAnswered -> tracker.trackEvent("Story Interacted With Using", "Type", "Quiz")
            PeltedorEvent.StoryRated -> tracker.trackEvent("Story Interacted With Using", "Type", "Rated")
            else -> {}
        }
    }
}

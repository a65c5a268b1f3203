/*
 * Groups the kinds of event the widget hands the app: a group's opening, completion, closing and
 * swipes, a single story's playback and taps, and results of interactive layers such as polls,
 * quizzes and promo codes.
 */
package com.fentavio.peltedor.analytics

/** The user actions and widget happenings reported to PeltedorListener.peltedorEvent. */
enum class PeltedorEvent {
    StoryGroupOpened,
    StoryGroupCompleted,
    StoryGroupClosed,
    StoryGroupNextSwiped,
    StoryGroupPreviousSwiped,
    StoryGroupDeepLinkOpened,
    StoryViewed,
    StoryCompleted,
    StoryPaused,
    StoryResumed,
    StoryNextClicked,
    StoryPreviousClicked,
    StoryCTAClicked,
    StoryShared,
    StoryPollAnswered,
    StoryQuizAnswered,
    StoryEmojiClicked,
    StoryRated,
    Selected,
    ParseFailed,
    StoryPromoCodeCopied,
    StoryCountDownReminderAdded,
}

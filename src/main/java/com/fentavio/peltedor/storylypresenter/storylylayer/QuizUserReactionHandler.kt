package com.fentavio.peltedor.storylypresenter.storylylayer

/** A quiz answer goes on to the presenter's onUserReaction unchanged, as a poll's does. */
internal typealias QuizUserReactionHandler = AnalyticsReactionHandler

package com.fentavio.peltedor.storylypresenter.storylylayer

/** An image layer's reaction goes on to the presenter's onUserReaction: the same hand-on as the poll layer's. */
internal typealias StoryUserReactionHandler = AnalyticsReactionHandler

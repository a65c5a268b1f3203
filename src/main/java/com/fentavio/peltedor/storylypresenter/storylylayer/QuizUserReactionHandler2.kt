package com.fentavio.peltedor.storylypresenter.storylylayer

/** An image quiz answer goes on to the presenter's onUserReaction: the same hand-on as the poll layer's. */
internal typealias QuizUserReactionHandler2 = AnalyticsReactionHandler

package com.fentavio.peltedor.storylypresenter.storylylayer

/** A sent comment goes on to the presenter's onUserReaction: the same hand-on as the poll layer's. */
internal typealias CommentUserReactionHandler = AnalyticsReactionHandler

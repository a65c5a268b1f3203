package com.fentavio.peltedor.storylypresenter.storylylayer

/** The promo code layer's reaction goes on to the presenter's onUserReaction: the same hand-on as the poll layer's. */
internal typealias ContainerUserReactionHandler = AnalyticsReactionHandler

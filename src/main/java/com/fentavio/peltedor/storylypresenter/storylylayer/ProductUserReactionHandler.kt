package com.fentavio.peltedor.storylypresenter.storylylayer

/** A product list reaction (a product added to the cart) goes on to the presenter's onUserReaction: the same hand-on as the poll layer's. */
internal typealias ProductUserReactionHandler = AnalyticsReactionHandler

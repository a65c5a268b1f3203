package com.fentavio.peltedor.storylypresenter.storylylayer

/** The product list's interaction ended: the story goes on (the presenter's onUserInteractionEnded). */
internal typealias ProductInteractionEndedHandler = UserInteractionEndedNotifier

package com.fentavio.peltedor.storylypresenter.storylylayer

/** A layer's interaction ended: the story goes on (the presenter's onUserInteractionEnded). */
internal typealias UserInteractionEndedNotifier2 = UserInteractionEndedNotifier

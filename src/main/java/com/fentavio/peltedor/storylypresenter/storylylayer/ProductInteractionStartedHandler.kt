package com.fentavio.peltedor.storylypresenter.storylylayer

/** The product list's interaction began: the story waits (the presenter's onUserInteractionStarted). */
internal typealias ProductInteractionStartedHandler = UserInteractionStartedNotifier

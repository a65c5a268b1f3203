package com.fentavio.peltedor.storylypresenter.storylylayer

/** The comment was sent or closed: the story goes on (the presenter's onUserInteractionEnded). */
internal typealias CommentInteractionEndedHandler = UserInteractionEndedNotifier

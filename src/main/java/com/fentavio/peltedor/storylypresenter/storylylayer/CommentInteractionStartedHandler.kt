package com.fentavio.peltedor.storylypresenter.storylylayer

/** The user began writing a comment: the story waits (the presenter's onUserInteractionStarted). */
internal typealias CommentInteractionStartedHandler = UserInteractionStartedNotifier

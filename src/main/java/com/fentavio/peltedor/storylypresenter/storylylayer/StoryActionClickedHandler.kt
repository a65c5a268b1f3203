package com.fentavio.peltedor.storylypresenter.storylylayer

/** An image layer's link click goes on to the presenter's onUserActionClicked: the same hand-on as the other layers'. */
internal typealias StoryActionClickedHandler = LayerActionClickedNotifier

package com.fentavio.peltedor.storylypresenter.storylylayer

/** An ad's action click goes on to the presenter's onUserActionClicked: the same hand-on as the other layers'. */
internal typealias AdActionClickedHandler = LayerActionClickedNotifier
